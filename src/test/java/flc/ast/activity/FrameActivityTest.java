/*
 * Tests FrameActivity, the frame picker. It builds one custom-text tab per tabText entry, with the
 * selected tab in a pink text colour and the rest in white. Back finishes with RESULT_CANCELED.
 * Picking a frame returns a result that HomeActivity and EditPicActivity both apply to their
 * ivFrame when row 0 of their frame list opens the picker.
 */
package flc.ast.activity;

import static java.time.Duration.ofSeconds;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowSystemClock.advanceBy;

import android.app.Activity;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import flc.ast.HomeActivity;
import sqkj.wang.comic.R;
import stark.common.basic.utils.FastClickUtil;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {
    /**
     * Each tab's custom view is a TextView whose current text colour shows its selection state.
     */
    private static int textColor(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView()).getCurrentTextColor();
    }

    @Test
    public void oneTabPerNameAndSelectionRestylesThem() {
        TabLayout tabs = buildActivity(FrameActivity.class).setup().get().findViewById(R.id.tabLayout);
        assertEquals(tabs.getResources().getStringArray(R.array.tabText).length, tabs.getTabCount());
        assertEquals(0xFFFFC9C3, textColor(tabs, 0));
        tabs.getTabAt(1).select();
        assertEquals(0xFFFFC9C3, textColor(tabs, 1));
        assertEquals(0xFFFFFFFF, textColor(tabs, 0));
    }

    @Test
    public void backFinishesWithoutResult() {
        // Leaves FastClickUtil's last call a second before the back click, so that click is acted
        // on.
        advanceBy(ofSeconds(1));
        FastClickUtil.isFastClick();
        advanceBy(ofSeconds(1));
        var a = buildActivity(FrameActivity.class).setup().get();
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    private static void assertRowZeroAppliesPick(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        // Row 0 opens the picker for a result rather than applying a frame itself.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        var started = shadowOf(a).getNextStartedActivityForResult();
        var picker = buildActivity(FrameActivity.class, started.intent).setup().get();
        // The fragment tagged f1 has a RecyclerView as its root view, and row 2 of it picks
        // fc6_frame.
        var frames = picker.getSupportFragmentManager().findFragmentByTag("f1").getView();
        ((RecyclerView) frames).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities, so the picker's code and intent
        // are handed to the opener here.
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ImageView frame = a.findViewById(R.id.ivFrame);
        assertEquals(R.drawable.fc6_frame, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickIsAppliedOnTheCameraScreenAndInTheEditor() {
        assertRowZeroAppliesPick(buildActivity(HomeActivity.class).setup().get(), R.id.rvFrame);
        // The editor needs a picture path before it starts; this one is relative to the working
        // directory.
        EditPicActivity.sFilePath = "src/main/res/drawable-nodpi/e1.png";
        assertRowZeroAppliesPick(buildActivity(EditPicActivity.class).setup().get(), R.id.rvList);
    }
}
