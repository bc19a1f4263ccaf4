package flc.ast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.otaliastudios.cameraview.PictureDelivery;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.filter.Filters;
import com.stark.camera.kit.filter.customfilter.CartoonFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.Supplier;

import flc.ast.activity.PicRecordActivity;
import flc.ast.databinding.ActivityHomeBinding;
import sqkj.wang.comic.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private File dir;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(PathUtils.getExternalPicturesPath() + "/work/img");
        dir.mkdirs();
    }

    private static ActivityHomeBinding start() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a.mDataBinding;
    }

    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static Bitmap thumb(ActivityHomeBinding b) {
        return ((BitmapDrawable) b.ivPic.getDrawable()).getBitmap();
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        return bmp;
    }

    private void writePng(String name, int color) {
        ImageUtils.save(solid(8, 8, color), new File(dir, name), Bitmap.CompressFormat.PNG);
    }

    private static View clickRow(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private File shoot(ActivityHomeBinding b) throws InterruptedException {
        byte[] jpeg = ImageUtils.bitmap2Bytes(solid(40, 30, Color.BLUE), Bitmap.CompressFormat.JPEG, 100);
        PictureDelivery.deliver(b.cameraView, jpeg, 40, 30);
        for (int i = 0; i < 50 && dir.list().length == 0; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return dir.listFiles()[0];
    }

    @Test
    public void opensWithRowsAndThumbnail() {
        ActivityHomeBinding b = start();
        assertEquals(10, b.rvFrame.getAdapter().getItemCount());
        assertEquals(Filters.values().length + 1, b.rvFilter.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, b.llFilter.getVisibility());
        assertEquals(R.drawable.zanwu1, resId(b.ivPic));
        writePng("a.png", Color.GREEN);
        assertEquals(Color.GREEN, thumb(start()).getPixel(0, 0));
    }

    private static void assertToggles(ImageView v, Supplier<Object> state, Object on, int onIcon, Object off, int offIcon) {
        v.performClick();
        assertEquals(on, state.get());
        assertEquals(onIcon, resId(v));
        v.performClick();
        assertEquals(off, state.get());
        assertEquals(offIcon, resId(v));
    }

    @Test
    public void facingToggles() {
        ActivityHomeBinding b = start();
        assertToggles(b.ivFacing, b.cameraView::getFacing, Facing.FRONT, R.drawable.qianzhi1, Facing.BACK, R.drawable.houzhi1);
    }

    @Test
    public void flashToggles() {
        ActivityHomeBinding b = start();
        assertToggles(b.ivFlash, b.cameraView::getFlash, Flash.TORCH, R.drawable.sgdk1, Flash.OFF, R.drawable.sgdg1);
    }

    @Test
    public void timerTogglesAndCountsDown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityHomeBinding b = start();
        b.ivDelay.performClick();
        assertEquals(R.drawable.sdjs1, resId(b.ivDelay));
        b.ivTakePic.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, b.tvCountdown.getVisibility());
        assertEquals("5", b.tvCountdown.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", b.tvCountdown.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, b.tvCountdown.getVisibility());
        b.ivDelay.performClick();
        assertEquals(R.drawable.djsg1, resId(b.ivDelay));
    }

    @Test
    public void shotSavesRawOrComposedPictureAndShowsIt() throws InterruptedException {
        ActivityHomeBinding b = start();
        File raw = shoot(b);
        assertEquals(40, BitmapFactory.decodeFile(raw.getPath()).getWidth());
        assertEquals(40, thumb(b).getWidth());
        assertTrue(raw.delete());

        clickRow(b.rvFrame, 2);
        Bitmap composed = BitmapFactory.decodeFile(shoot(b).getPath());
        assertEquals(b.rlCapture.getWidth(), composed.getWidth());
        assertEquals(b.rlCapture.getWidth(), thumb(b).getWidth());
        assertEquals(Color.RED, composed.getPixel(2, composed.getHeight() / 2));
        int middle = composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2);
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 50);
    }

    @Test
    public void frameRowsSetAndClearOverlay() {
        ActivityHomeBinding b = start();
        View row = clickRow(b.rvFrame, 3);
        assertEquals(R.drawable.e2, resId(b.ivFrame));
        assertEquals(R.drawable.eee2, resId((ImageView) row));
        clickRow(b.rvFrame, 1);
        assertNull(b.ivFrame.getDrawable());
    }

    @Test
    public void filterPanelShowsHidesAndSetsFilter() {
        ActivityHomeBinding b = start();
        b.ivFilter.performClick();
        assertEquals(View.VISIBLE, b.llFilter.getVisibility());
        TextView row = (TextView) clickRow(b.rvFilter, Filters.values().length);
        assertEquals("Cartoon", row.getText().toString());
        assertTrue(b.cameraView.getFilter() instanceof CartoonFilter);
        b.ivCancel.performClick();
        assertEquals(View.INVISIBLE, b.llFilter.getVisibility());
    }

    @Test
    public void picOpensRecordAndThumbnailRefreshesOnReturn() {
        ActivityHomeBinding b = start();
        b.ivPic.performClick();
        HomeActivity a = (HomeActivity) b.getRoot().getContext();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PicRecordActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(102, started.requestCode);
        writePng("b.png", Color.MAGENTA);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Color.MAGENTA, thumb(b).getPixel(0, 0));
    }
}
