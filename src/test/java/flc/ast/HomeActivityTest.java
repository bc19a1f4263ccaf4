/*
 * Drives the camera home screen through its data binding under Robolectric. It covers the
 * newest-picture thumbnail and the record screen it opens, the facing, flash and timer toggles,
 * the filter panel and the frame overlay. Shots are injected with PictureDelivery, and their saved
 * width is checked against the thumbnail. Every test calls start() first, since the fields are
 * only set there.
 */
package flc.ast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.otaliastudios.cameraview.PictureDelivery;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.filter.Filters;
import com.stark.camera.kit.filter.customfilter.CartoonFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import flc.ast.activity.PicRecordActivity;
import flc.ast.databinding.ActivityHomeBinding;
import sqkj.wang.comic.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * This is the folder the screen saves shots to and takes its thumbnail from. shoot() deletes
     * each file it finds, so the next shot starts from an empty folder.
     */
    private File dir;
    private HomeActivity home;
    private ActivityHomeBinding b;

    private void start() {
        // Mounted storage is set before PathUtils gives the pictures path used by both the test
        // and the screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(PathUtils.getExternalPicturesPath(), "work/img");
        dir.mkdirs();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        b = home.mDataBinding;
    }

    private static void idle(int millis) {
        // idleFor moves the Robolectric clock forward and runs the main-looper tasks due by then,
        // so idle(0) runs only those already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private int thumbWidth() {
        return ((BitmapDrawable) b.ivPic.getDrawable()).getBitmap().getWidth();
    }

    private static void clickRow(RecyclerView rv, int pos) {
        // A row is only found once it is laid out, so the test scrolls to it and idles first;
        // otherwise the view holder lookup gives null.
        rv.scrollToPosition(pos);
        idle(0);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Width of the picture a 40 px shot saves and shows. */
    private int shoot() throws InterruptedException {
        PictureDelivery.deliver(b.cameraView, 40);
        // The file may be written on another thread, so the test waits up to 50 rounds of a real
        // 20 ms sleep plus 100 ms of looper time.
        for (int i = 0; i < 50 && dir.list().length == 0; i++) {
            Thread.sleep(20);
            idle(100);
        }
        File saved = dir.listFiles()[0];
        int width = ImageUtils.getSize(saved)[0];
        assertEquals(width, thumbWidth());
        assertTrue(saved.delete());
        return width;
    }

    /**
     * Clicks each toggle once; calling this twice checks that each toggle flips and then flips
     * back.
     */
    private Object[] toggleAll() {
        b.ivFacing.performClick();
        b.ivFlash.performClick();
        b.ivDelay.performClick();
        return new Object[] {b.cameraView.getFacing(), b.cameraView.getFlash(), icon(b.ivFacing), icon(b.ivFlash), icon(b.ivDelay)};
    }

    @Test
    public void opensWithFiltersHiddenAndThumbnailThatRefreshesAfterRecord() {
        start();
        assertEquals(View.INVISIBLE, b.llFilter.getVisibility());
        assertEquals(R.drawable.zanwu1, icon(b.ivPic));
        b.ivPic.performClick();
        // The record screen is opened for a result with request code 102, and RESULT_OK on it
        // makes the screen reload the thumbnail from the folder.
        var started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PicRecordActivity.class, shadowOf(started.intent).getIntentClass());
        assertEquals(102, started.requestCode);
        ImageUtils.save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), new File(dir, "a.png"), Bitmap.CompressFormat.PNG);
        shadowOf(home).receiveResult(started.intent, HomeActivity.RESULT_OK, null);
        assertEquals(8, thumbWidth());
        // A fresh start must also pick the 8 px picture as its thumbnail.
        start();
        assertEquals(8, thumbWidth());
    }

    @Test
    public void facingFlashTimerAndFilterControls() {
        start();
        shadowOf(home).grantPermissions(Manifest.permission.CAMERA);
        assertArrayEquals(new Object[] {Facing.FRONT, Flash.TORCH, R.drawable.qianzhi1, R.drawable.sgdk1, R.drawable.sdjs1}, toggleAll());
        b.ivTakePic.performClick();
        idle(0);
        // With the timer on, the shutter starts a countdown at 5, and after 6 s of looper time the
        // label is gone.
        assertEquals("5", b.tvCountdown.getText().toString());
        idle(6000);
        assertEquals(View.GONE, b.tvCountdown.getVisibility());
        assertArrayEquals(new Object[] {Facing.BACK, Flash.OFF, R.drawable.houzhi1, R.drawable.sgdg1, R.drawable.djsg1}, toggleAll());
        b.ivFilter.performClick();
        assertEquals(View.VISIBLE, b.llFilter.getVisibility());
        // The row just past the library's Filters values is the first of the app's own filters,
        // here a CartoonFilter.
        clickRow(b.rvFilter, Filters.values().length);
        assertTrue(b.cameraView.getFilter() instanceof CartoonFilter);
        b.ivCancel.performClick();
        assertEquals(View.INVISIBLE, b.llFilter.getVisibility());
    }

    @Test
    public void frameRowsSetOverlayAndShutterSavesWhatIsShown() throws InterruptedException {
        start();
        clickRow(b.rvFrame, 2);
        assertEquals(R.drawable.e1, icon(b.ivFrame));
        // With frame e1 set, the saved shot is as wide as rlCapture, so the framed capture area is
        // what gets saved. Row 1 clears the frame, and the 40 px shot is then saved at its own
        // width.
        assertEquals(b.rlCapture.getWidth(), shoot());
        clickRow(b.rvFrame, 1);
        assertNull(b.ivFrame.getDrawable());
        assertEquals(40, shoot());
    }
}
