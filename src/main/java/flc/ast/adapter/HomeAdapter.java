/*
 * Adapter for frame rows. The row at selectedPosition is drawn as selected, and
 * setSelectedPosition moves that highlight and redraws every row.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.FrameBean;
import sqkj.wang.comic.R;

/** Row of frames; the selected one shows its selected icon, or its icon on a highlight when it has none. */
public class HomeAdapter extends BaseQuickAdapter<FrameBean, BaseViewHolder> {
    /**
     * Defaults to row 1. ListFragment sets it to -1 so that none of its rows starts selected.
     */
    public int selectedPosition = 1;

    public HomeAdapter() {
        super(R.layout.item_home);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FrameBean item) {
        boolean sel = getItemPosition(item) == selectedPosition;
        // A selected frame shows its selIcon on a transparent background. If selIcon is 0, it
        // shows its normal icon on yellow instead.
        holder.setImageResource(R.id.ivImage, sel && item.getSelIcon() != 0 ? item.getSelIcon() : item.getIcon())
                .setBackgroundColor(R.id.ivImage, sel && item.getSelIcon() == 0 ? 0xFFFFEB3B : 0);
    }
}
