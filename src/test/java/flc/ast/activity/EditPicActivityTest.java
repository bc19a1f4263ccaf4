/*
 * Opens EditPicActivity on a saved two-pixel PNG and checks each footer tab's panel. It covers
 * beauty and filter tasks that change the picture or restore it, and colour bars whose ends map
 * onto fixed colours. It also checks frame and sticker rows, and a confirm that saves the edited
 * container as a PNG. Background results are awaited by polling the shown bitmap against the
 * original.
 */
package flc.ast.activity;

import static java.time.Duration.ofSeconds;
import static org.junit.Assert.*;
import static sqkj.wang.comic.R.drawable.e1;

import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.blankj.utilcode.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

import flc.ast.databinding.ActivityEditPicBinding;
import stark.common.basic.utils.FastClickUtil;

@RunWith(RobolectricTestRunner.class)
public class EditPicActivityTest {
    private final Bitmap original = Bitmap.createBitmap(new int[]{0xFFC83C28, 0xFF285AB4}, 2, 1, Bitmap.Config.ARGB_8888);
    private EditPicActivity ac;
    private ActivityEditPicBinding b;

    @Before
    public void opensShowingThePicture() throws Exception {
        // sFilePath is static and must be set before the activity is built, because the activity
        // reads the picture from it.
        EditPicActivity.sFilePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png").getPath();
        ImageUtils.save(original, EditPicActivity.sFilePath, Bitmap.CompressFormat.PNG);
        ac = Robolectric.buildActivity(EditPicActivity.class).setup().get();
        b = ActivityEditPicBinding.bind(((ViewGroup) ac.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(showsOriginal(true));
        // The clock moves a second before and after one isFastClick call, so the first click a
        // test makes comes a full second after the last one FastClickUtil saw.
        ShadowSystemClock.advanceBy(ofSeconds(1));
        FastClickUtil.isFastClick();
        ShadowSystemClock.advanceBy(ofSeconds(1));
    }

    private Bitmap shown() {
        // Gives null when no bitmap is shown, and sameAs(null) is then false.
        return b.ivPicture.getDrawable() instanceof BitmapDrawable d ? d.getBitmap() : null;
    }

    // Waits up to 2 s for background work.
    private boolean showsOriginal(boolean expected) throws Exception {
        // Polls up to 100 times 20 ms until the match equals the expected one, then returns the
        // real match so the caller's assert reports the outcome either way.
        for (int i = 0; i < 100 && original.sameAs(shown()) != expected; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return original.sameAs(shown());
    }

    /**
     * Tabs 0, 2 and 4 share rvList, so a tab must be selected and laid out before one of its rows
     * can be tapped.
     */
    private void tap(int tab, int row) {
        b.tlFooter.getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        b.rvList.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void footerTabsShowTheirPanel() {
        // Indexed by tab; the view identity check means rvList is expected shown for tabs 0, 2 and
        // 4 only.
        View[] panels = {b.rvList, b.llBeauty, b.rvList, b.llColorTune, b.rvList};
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            b.tlFooter.getTabAt(i).select();
            for (View p : panels) {
                assertEquals(p == panels[i], p.isShown());
            }
        }
    }

    @Test
    public void beautyChangesUntilBothLevelsAreZero() throws Exception {
        b.sbBeauty.setProgress(300);
        ac.doBeautyTask();
        assertFalse(showsOriginal(false));
        // The second beauty tab keeps its own level. The picture stays changed while the first tab
        // holds 300, and the original returns only once that first level is back at 0.
        b.tlBeauty.getTabAt(1).select();
        ac.doBeautyTask();
        assertFalse(showsOriginal(false));
        b.tlBeauty.getTabAt(0).select();
        assertEquals(300, b.sbBeauty.getProgress());
        b.sbBeauty.setProgress(0);
        ac.doBeautyTask();
        assertTrue(showsOriginal(true));
    }

    @Test
    public void filterChangesAndItemZeroRestores() throws Exception {
        tap(2, 1);
        assertFalse(showsOriginal(false));
        tap(2, 0);
        assertTrue(showsOriginal(true));
    }

    @Test
    public void colourBarsMapOntoTheTuneRanges() {
        SeekBar[] bars = {b.sbBrightness, b.sbSaturation, b.sbContrast};
        // At bar 0, brightness gives black, saturation gives an equal-channel grey, and contrast
        // gives mid grey. Bar 50 is neutral and gives back the original exactly.
        int[] atZero = {0xFF000000, 0xFF585858, 0xFF808080};
        for (int i = 0; i < 3; i++) {
            assertEquals(50, bars[i].getProgress());
            bars[i].setProgress(0);
            assertEquals(atZero[i], shown().getPixel(0, 0));
            bars[i].setProgress(50);
            assertTrue(original.sameAs(shown()));
        }
    }

    @Test
    public void frameRowSetsTheOverlay() {
        tap(0, 2);
        assertEquals(e1, Shadows.shadowOf(b.ivFrame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stickerTapAddsASticker() {
        // A sticker placed by row 0 of tab 4 is drawn red at the centre of the sticker view.
        tap(4, 0);
        View sv = b.stickerView;
        assertEquals(0xFFFF0000, ImageUtils.view2Bitmap(sv).getPixel(sv.getWidth() / 2, sv.getHeight() / 2));
    }

    @Test
    public void confirmSavesAPngAndFinishes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Utils needs the application before PathUtils can give the pictures path.
        Utils.init(ac.getApplication());
        b.tvConfirm.performClick();
        assertTrue(ac.isFinishing());
        File saved = new File(PathUtils.getExternalPicturesPath(), "work/img").listFiles()[0];
        // The saved PNG is as wide as imageContainer, so the container's drawing is what gets
        // saved.
        assertEquals(b.imageContainer.getWidth(), ImageUtils.getSize(saved)[0]);
    }

    @Test
    public void backFinishes() {
        b.ivBack.performClick();
        assertTrue(ac.isFinishing());
    }
}
