package flc.ast.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.adapter.FilterAdapter;
import flc.ast.adapter.HomeAdapter;
import sqkj.wang.comic.R;

@RunWith(RobolectricTestRunner.class)
public class EditPicActivityTest {
    private Bitmap original;
    private EditPicActivity ac;

    // Opens the editor as the record screen does, on a PNG of red and blue stripes.
    @Before
    public void open() throws InterruptedException {
        int[] px = new int[40 * 30];
        for (int i = 0; i < px.length; i++) px[i] = i / 2 % 2 == 0 ? Color.rgb(200, 60, 40) : Color.rgb(40, 90, 180);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        ImageUtils.save(Bitmap.createBitmap(px, 40, 30, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.PNG);
        original = BitmapFactory.decodeFile(file.getPath());
        EditPicActivity.sFilePath = file.getPath();
        ac = Robolectric.buildActivity(EditPicActivity.class).setup().get();
        idleUntil(() -> image(R.id.ivPicture).getDrawable() != null);
    }

    private static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    private ImageView image(int id) {
        return ac.findViewById(id);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) image(R.id.ivPicture).getDrawable()).getBitmap();
    }

    private static int resId(View iv) {
        return shadowOf(((ImageView) iv).getDrawable()).getCreatedFromResId();
    }

    private RecyclerView footer(int tab) {
        ((TabLayout) ac.findViewById(R.id.tlFooter)).getTabAt(tab).select();
        return ac.findViewById(R.id.rvList);
    }

    private static void tap(RecyclerView rv, int pos) {
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    // Waits for the "handling" dialog of a background job to close.
    private static void awaitHandling() throws InterruptedException {
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void beauty(SeekBar sb, int level) throws InterruptedException {
        sb.setProgress(level);
        ac.doBeautyTask();
        awaitHandling();
    }

    @Test
    public void showsThePicture() {
        assertTrue(shown().sameAs(original));
    }

    @Test
    public void footerTabsShowTheirPanelAndSwapIcons() {
        TabLayout tl = ac.findViewById(R.id.tlFooter);
        int[] panels = {R.id.rvList, R.id.llBeauty, R.id.rvList, R.id.llColorTune, R.id.rvList};
        int[] sel = {R.drawable.bk1, R.drawable.my1, R.drawable.lj1, R.drawable.sd1, R.drawable.tz1x};
        int[] unsel = {R.drawable.bk2, R.drawable.my2, R.drawable.lj2, R.drawable.ds2, R.drawable.tz2x};
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            footer(i);
            for (int p : new int[]{R.id.rvList, R.id.llBeauty, R.id.llColorTune}) {
                assertEquals(p == panels[i], ac.findViewById(p).getVisibility() == View.VISIBLE);
            }
            assertEquals(sel[i], resId(tl.getTabAt(i).getCustomView()));
            assertEquals(unsel[(i + 4) % 5], resId(tl.getTabAt((i + 4) % 5).getCustomView()));
        }
    }

    @Test
    public void frameRowsSetAndClearTheOverlayAndRowZeroOpensThePicker() {
        RecyclerView rv = footer(0);
        tap(rv, 2);
        assertEquals(R.drawable.e1, resId(image(R.id.ivFrame)));
        assertEquals(2, ((HomeAdapter) rv.getAdapter()).selectedPosition);
        tap(rv, 1);
        assertNull(image(R.id.ivFrame).getDrawable());
        tap(rv, 0);
        assertEquals(201, shadowOf(ac).getNextStartedActivityForResult().requestCode);
    }

    // Smooth and whiten keep their own levels; the original is back only when both are 0.
    @Test
    public void beautyLevelsChangeThePictureAndBothZeroRestoreIt() throws InterruptedException {
        footer(1);
        SeekBar sb = ac.findViewById(R.id.sbBeauty);
        TabLayout tl = ac.findViewById(R.id.tlBeauty);
        beauty(sb, 300);
        assertFalse(shown().sameAs(original));
        tl.getTabAt(1).select();
        assertEquals(10, sb.getMax());
        beauty(sb, 5);
        beauty(sb, 0);
        assertFalse(shown().sameAs(original));
        tl.getTabAt(0).select();
        assertEquals(300, sb.getProgress());
        beauty(sb, 0);
        assertTrue(shown().sameAs(original));
    }

    @Test
    public void filterChangesThePictureAndItemZeroRestoresIt() throws InterruptedException {
        RecyclerView rv = footer(2);
        assertEquals(ac.getResources().getStringArray(R.array.filters).length - 1, rv.getAdapter().getItemCount());
        tap(rv, 1);
        awaitHandling();
        assertFalse(shown().sameAs(original));
        assertEquals(1, ((FilterAdapter) rv.getAdapter()).selectedPosition);
        tap(rv, 0);
        assertTrue(shown().sameAs(original));
    }

    @Test
    public void eachColourTabShowsItsBarWhichChangesThePicture() {
        footer(3);
        int[] bars = {R.id.sbBrightness, R.id.sbSaturation, R.id.sbContrast};
        for (int i = 0; i < 3; i++) {
            ((TabLayout) ac.findViewById(R.id.tlColorTune)).getTabAt(i).select();
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j, ac.findViewById(bars[j]).getVisibility() == View.VISIBLE);
            }
            SeekBar sb = ac.findViewById(bars[i]);
            sb.setProgress(80);
            assertFalse(shown().sameAs(original));
            sb.setProgress(50);
        }
    }

    // The bars start where 1, 1, 0 map (mid-range), map back to them, and their ends to the range ends.
    @Test
    public void seekBarsMapLinearlyOntoTheTuneRanges() {
        SeekBar brightness = ac.findViewById(R.id.sbBrightness);
        SeekBar contrast = ac.findViewById(R.id.sbContrast);
        assertEquals(50, brightness.getProgress());
        assertEquals(50, contrast.getProgress());
        brightness.setProgress(0);
        assertEquals(Color.BLACK, shown().getPixel(0, 0));
        brightness.setProgress(50);
        assertTrue(shown().sameAs(original));
        contrast.setProgress(0);
        assertEquals(Color.rgb(128, 128, 128), shown().getPixel(0, 0));
    }

    @Test
    public void stickerTapAddsASticker() {
        View sv = ac.findViewById(R.id.stickerView);
        tap(footer(4), 0);
        assertEquals(Color.RED, ImageUtils.view2Bitmap(sv).getPixel(sv.getWidth() / 2, sv.getHeight() / 2));
    }

    @Test
    public void confirmSavesTheComposedPictureAndFinishes() {
        String dir = PathUtils.getExternalPicturesPath() + "/work/img";
        FileUtils.deleteAllInDir(dir);
        tap(footer(4), 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ac.findViewById(R.id.tvConfirm).performClick();
        assertTrue(ac.isFinishing());
        File[] saved = new File(dir).listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        View box = ac.findViewById(R.id.imageContainer);
        assertEquals(box.getWidth(), png.getWidth());
        assertEquals(box.getHeight(), png.getHeight());
        assertEquals(Color.RED, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    @Test
    public void backFinishes() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ac.findViewById(R.id.ivBack).performClick();
        assertTrue(ac.isFinishing());
    }
}
