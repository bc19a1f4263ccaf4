/*
 * View binding for the settings layout: the back arrow and the privacy and terms rows, resolved by
 * id under a LinearLayout root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sqkj.wang.comic.R;

public final class ActivitySettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvPrivacy;
    public final TextView tvTerms;

    private ActivitySettingBinding(View root) {
        rootView = (LinearLayout) root;
        ivBack = root.findViewById(R.id.ivBack);
        tvPrivacy = root.findViewById(R.id.tvPrivacy);
        tvTerms = root.findViewById(R.id.tvTerms);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * BaseAc looks this up by reflection as bind(View), so renaming it or changing its parameter
     * breaks the screen's startup.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View root) {
        return new ActivitySettingBinding(root);
    }
}
