/*
 * View binding for the picture-record screen: banner containers, back arrow and the rvPicRecord
 * grid. It also holds the text buttons tvManage, tvCancel, tvDel, tvEdit and tvSave plus the
 * llOperation bar, each resolved once by id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sqkj.wang.comic.R;

public final class ActivityPicRecordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout event1Container;
    public final FrameLayout event5Container;
    public final ImageView ivBack;
    public final LinearLayout llOperation;
    public final RecyclerView rvPicRecord;
    public final TextView tvCancel;
    public final TextView tvDel;
    public final TextView tvEdit;
    public final TextView tvManage;
    public final TextView tvSave;

    private ActivityPicRecordBinding(View root) {
        // Casting here ties this binding to a LinearLayout root; any other root throws
        // ClassCastException from bind.
        rootView = (LinearLayout) root;
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        ivBack = root.findViewById(R.id.ivBack);
        llOperation = root.findViewById(R.id.llOperation);
        rvPicRecord = root.findViewById(R.id.rvPicRecord);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvDel = root.findViewById(R.id.tvDel);
        tvEdit = root.findViewById(R.id.tvEdit);
        tvManage = root.findViewById(R.id.tvManage);
        tvSave = root.findViewById(R.id.tvSave);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * BaseAc calls this method reflectively with the layout root, so its name and View parameter
     * must stay unchanged.
     */
    @NonNull
    public static ActivityPicRecordBinding bind(@NonNull View root) {
        return new ActivityPicRecordBinding(root);
    }
}
