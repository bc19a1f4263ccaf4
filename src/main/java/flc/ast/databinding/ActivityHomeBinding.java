/*
 * View binding for the camera home screen, created by reflection from BaseAc. It holds the banner
 * containers and the CameraView. It also holds the capture area with its preview, frame overlay
 * and countdown, the frame and filter lists with the filter panel, and the row of image buttons
 * from ivSetting to ivCancel.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;

import sqkj.wang.comic.R;

public final class ActivityHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout container;
    public final FrameLayout container5;
    public final CameraView cameraView;
    public final RelativeLayout rlCapture;
    public final ImageView ivPreview;
    public final ImageView ivFrame;
    public final TextView tvCountdown;
    public final RecyclerView rvFrame;
    public final RecyclerView rvFilter;
    public final LinearLayout llFilter;
    public final ImageView ivSetting;
    public final ImageView ivFacing;
    public final ImageView ivFlash;
    public final ImageView ivDelay;
    public final ImageView ivTakePic;
    public final ImageView ivPic;
    public final ImageView ivFilter;
    public final ImageView ivCancel;

    private ActivityHomeBinding(View root) {
        // The cast runs in the constructor, so a root that is not a LinearLayout throws
        // ClassCastException from bind before any view is looked up.
        rootView = (LinearLayout) root;
        // Each lookup searches the whole tree under root, and an id that is missing leaves its
        // field null.
        container = root.findViewById(R.id.container);
        container5 = root.findViewById(R.id.container5);
        cameraView = root.findViewById(R.id.cameraView);
        rlCapture = root.findViewById(R.id.rlCapture);
        ivPreview = root.findViewById(R.id.ivPreview);
        ivFrame = root.findViewById(R.id.ivFrame);
        tvCountdown = root.findViewById(R.id.tvCountdown);
        rvFrame = root.findViewById(R.id.rvFrame);
        rvFilter = root.findViewById(R.id.rvFilter);
        llFilter = root.findViewById(R.id.llFilter);
        ivSetting = root.findViewById(R.id.ivSetting);
        ivFacing = root.findViewById(R.id.ivFacing);
        ivFlash = root.findViewById(R.id.ivFlash);
        ivDelay = root.findViewById(R.id.ivDelay);
        ivTakePic = root.findViewById(R.id.ivTakePic);
        ivPic = root.findViewById(R.id.ivPic);
        ivFilter = root.findViewById(R.id.ivFilter);
        ivCancel = root.findViewById(R.id.ivCancel);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * BaseAc finds this method by reflection, so it must keep the name bind and a single View
     * parameter.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View root) {
        return new ActivityHomeBinding(root);
    }
}
