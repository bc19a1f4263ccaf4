/*
 * View binding for the picture editor layout. The constructor resolves each view once by id under
 * the root and stores it in a public final field, so the screen never calls findViewById itself.
 * The fields cover the two banner containers, the back and confirm controls, and the picture with
 * its frame overlay and sticker view. They also cover the footer, beauty and colour-tune tabs,
 * their seek bars and panels, and one shared list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.stark.imgedit.view.StickerView;

import sqkj.wang.comic.R;

public final class ActivityEditPicBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout event1Container;
    public final FrameLayout event5Container;
    public final ImageView ivBack;
    public final TextView tvConfirm;
    public final FrameLayout imageContainer;
    public final ImageView ivPicture;
    public final ImageView ivFrame;
    public final StickerView stickerView;
    public final TabLayout tlFooter;
    public final TabLayout tlBeauty;
    public final TabLayout tlColorTune;
    public final SeekBar sbBeauty;
    public final SeekBar sbBrightness;
    public final SeekBar sbSaturation;
    public final SeekBar sbContrast;
    public final LinearLayout llBeauty;
    public final LinearLayout llColorTune;
    public final RecyclerView rvList;

    /**
     * findViewById returns null for an id the layout lacks, so that field stays null rather than
     * failing here.
     */
    private ActivityEditPicBinding(LinearLayout root) {
        rootView = root;
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        ivBack = root.findViewById(R.id.ivBack);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        imageContainer = root.findViewById(R.id.imageContainer);
        ivPicture = root.findViewById(R.id.ivPicture);
        ivFrame = root.findViewById(R.id.ivFrame);
        stickerView = root.findViewById(R.id.stickerView);
        tlFooter = root.findViewById(R.id.tlFooter);
        tlBeauty = root.findViewById(R.id.tlBeauty);
        tlColorTune = root.findViewById(R.id.tlColorTune);
        sbBeauty = root.findViewById(R.id.sbBeauty);
        sbBrightness = root.findViewById(R.id.sbBrightness);
        sbSaturation = root.findViewById(R.id.sbSaturation);
        sbContrast = root.findViewById(R.id.sbContrast);
        llBeauty = root.findViewById(R.id.llBeauty);
        llColorTune = root.findViewById(R.id.llColorTune);
        rvList = root.findViewById(R.id.rvList);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * bind casts the root to LinearLayout, so a layout with any other root type throws
     * ClassCastException. BaseAc calls this method by reflection, passing the content view's first
     * child.
     */
    public static ActivityEditPicBinding bind(View root) {
        return new ActivityEditPicBinding((LinearLayout) root);
    }
}
