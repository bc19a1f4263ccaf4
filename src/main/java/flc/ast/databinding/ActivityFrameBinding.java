/*
 * View binding for the frame picker layout: a back arrow, a tab row over a ViewPager2 and two
 * banner containers, all looked up once by id in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sqkj.wang.comic.R;

public final class ActivityFrameBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final FrameLayout event1Container;
    public final FrameLayout event5Container;

    private ActivityFrameBinding(View root) {
        rootView = root;
        ivBack = root.findViewById(R.id.ivBack);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * bind accepts any View as root without a cast, and getRoot returns it as a plain View.
     */
    public static ActivityFrameBinding bind(View root) {
        return new ActivityFrameBinding(root);
    }
}
