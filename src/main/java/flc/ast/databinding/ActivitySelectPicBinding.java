/*
 * View binding for the picture picker: a back arrow and the picture grid, both looked up by id
 * under a LinearLayout root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sqkj.wang.comic.R;

public final class ActivitySelectPicBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvPic;

    private ActivitySelectPicBinding(View root) {
        rootView = (LinearLayout) root;
        ivBack = root.findViewById(R.id.ivBack);
        rvPic = root.findViewById(R.id.rvPic);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * BaseAc calls this reflectively with the content view's first child, and a root that is not a
     * LinearLayout fails the cast.
     */
    @NonNull
    public static ActivitySelectPicBinding bind(@NonNull View root) {
        return new ActivitySelectPicBinding(root);
    }
}
