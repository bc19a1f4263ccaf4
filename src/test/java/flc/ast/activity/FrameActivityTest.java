package flc.ast.activity;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.List;

import flc.ast.HomeActivity;
import flc.ast.adapter.HomeAdapter;
import flc.ast.bean.FrameBean;
import sqkj.wang.comic.R;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    private static void assertTab(TabLayout tabs, int i, int bg, int text) {
        TextView tv = tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTab);
        assertEquals(bg, ((ColorDrawable) tv.getBackground()).getColor());
        assertEquals(text, tv.getCurrentTextColor());
    }

    private static FrameActivity pick(Intent intent, int tab, int index) {
        FrameActivity a = buildActivity(FrameActivity.class, intent).setup().get();
        ((ViewPager2) a.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) a.getSupportFragmentManager().findFragmentByTag("f" + tab).getView();
        rv.findViewHolderForAdapterPosition(index).itemView.performClick();
        return a;
    }

    @Test
    public void tabsPerNameAndSelectedStyle() {
        TabLayout tabs = buildActivity(FrameActivity.class).setup().get().findViewById(R.id.tabLayout);
        assertEquals(tabs.getResources().getStringArray(R.array.tabText).length, tabs.getTabCount());
        assertTab(tabs, 0, Color.WHITE, 0xFFFFC9C3);
        tabs.getTabAt(1).select();
        assertTab(tabs, 1, Color.WHITE, 0xFFFFC9C3);
        assertTab(tabs, 0, 0x33FFFFFF, Color.WHITE);
    }

    @Test
    public void tapReturnsCategoryListAndPos() {
        FrameActivity a = pick(null, 1, 2);
        Intent data = shadowOf(a).getResultIntent();
        assertTrue(a.isFinishing());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        List<FrameBean> list = GsonUtils.fromJson(data.getStringExtra("frameData"), new TypeToken<List<FrameBean>>() {
        }.getType());
        assertEquals(3, list.size());
        assertEquals(R.drawable.fc6_frame, list.get(2).getFrame());
        assertEquals(2, data.getIntExtra("pos", -1));
    }

    @Test
    public void backFinishesWithoutResult() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        FrameActivity a = buildActivity(FrameActivity.class).setup().get();
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }

    // Row 0 opens the picker; its pick (tab 0, frame 1) replaces rows 2.. and becomes row 3.
    private static void assertRowZeroAppliesPick(Activity a, int rvId, int request) {
        RecyclerView rv = a.findViewById(rvId);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        shadowOf(a).receiveResult(started.intent, RESULT_OK, shadowOf(pick(started.intent, 0, 1)).getResultIntent());
        HomeAdapter adapter = (HomeAdapter) rv.getAdapter();
        assertEquals(5, adapter.getData().size());
        assertEquals(3, adapter.selectedPosition);
        ImageView frame = a.findViewById(R.id.ivFrame);
        assertEquals(R.drawable.fc2_frame, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cameraScreenAppliesPick() {
        assertRowZeroAppliesPick(buildActivity(HomeActivity.class).setup().get(), R.id.rvFrame, 101);
    }

    @Test
    public void editorAppliesPick() {
        File png = new File(System.getProperty("java.io.tmpdir"), "pick.png");
        ImageUtils.save(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), png, Bitmap.CompressFormat.PNG);
        EditPicActivity.sFilePath = png.getPath();
        assertRowZeroAppliesPick(buildActivity(EditPicActivity.class).setup().get(), R.id.rvList, 201);
    }
}
