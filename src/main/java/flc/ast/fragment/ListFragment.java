/*
 * One page of the frame picker. The index given to newInstance picks a row of FRAMES, and
 * onCreateView turns that row into FrameBeans in a HomeAdapter with no row selected. A tap sends
 * the page's whole list and the tapped position to the host activity, which must implement
 * ItemClickListener.
 */
package flc.ast.fragment;

import static sqkj.wang.comic.R.drawable.*;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import flc.ast.adapter.HomeAdapter;
import flc.ast.bean.FrameBean;
import sqkj.wang.comic.R;

/** One tab of FrameActivity: the frames of category {@code position} (of R.array.tabText) in a grid. */
public class ListFragment extends Fragment {
    // Per category: selected icon, icon, overlay of each frame.
    private static final int[][] FRAMES = {
            {fc1_sel, fc1, fc1_frame, fc2_sel, fc2, fc2_frame, fc3_sel, fc3, fc3_frame},
            {fc4_sel, fc4, fc4_frame, fc5_sel, fc5, fc5_frame, fc6_sel, fc6, fc6_frame}};

    public interface ItemClickListener {
        void onClickItem(List<FrameBean> list, int pos);
    }

    /**
     * The index is kept in the arguments Bundle, so it is still there when the fragment is
     * recreated.
     */
    public static ListFragment newInstance(int position) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The index must be 0 or 1, one of the rows of FRAMES.
        int[] ids = FRAMES[getArguments().getInt("position")];
        List<FrameBean> list = new ArrayList<>();
        // Reads the row three ids at a time. For row 0, i = 0, 3 and 6 yield fc1, fc2 and fc3,
        // each as selected icon, icon and overlay.
        for (int i = 0; i < ids.length; i += 3) {
            list.add(new FrameBean(ids[i], ids[i + 1], ids[i + 2]));
        }
        HomeAdapter adapter = new HomeAdapter();
        adapter.selectedPosition = -1;
        adapter.setList(list);
        // The cast throws if the host activity does not implement ItemClickListener.
        adapter.setOnItemClickListener((a, v, pos) -> ((ItemClickListener) getActivity()).onClickItem(list, pos));
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        rv.setAdapter(adapter);
        return rv;
    }
}
