/*
 * Tests PicRecordActivity, the grid of saved pictures, with an add slot at position 0. A tapped
 * picture opens the viewer and the slot opens the picker. Manage mode selects one, all or none,
 * and edit, save and delete need exactly one picture selected, otherwise a toast appears. Files
 * hold their own path as text, so a saved copy can be checked byte for byte.
 */
package flc.ast.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sqkj.wang.comic.R.id.*;

import android.net.Uri;
import android.os.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.*;
import com.king.image.imageviewer.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.adapter.PicRecordAdapter;
import stark.common.basic.utils.*;

@RunWith(RobolectricTestRunner.class)
public class PicRecordActivityTest {
    private ActivityController<PicRecordActivity> controller;
    private PicRecordActivity ac;
    private PicRecordAdapter adapter;

    /**
     * Writes the path itself as the file's content; the files are not real images. Also used by
     * SelectPicActivityTest.
     */
    static String pic(String path) {
        FileIOUtils.writeFileFromString(path, path);
        return path;
    }

    /**
     * Waits up to 50 times 20 ms of real time, idling the main looper each round, and returns
     * quietly on timeout, leaving the check to the caller's assert.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Grants READ_MEDIA_IMAGES and mounts storage, then creates the given number of pictures under
     * the work path before the activity loads its list.
     */
    private void open(int pictures) {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(Utils.getApp()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int i = 0; i < pictures; i++) pic(WorkPathUtil.generatePngFilePath());
        controller = Robolectric.buildActivity(PicRecordActivity.class).setup();
        ac = controller.get();
        adapter = (PicRecordAdapter) ((RecyclerView) ac.findViewById(rvPicRecord)).getAdapter();
        FastClickUtil.isFastClick();
    }

    /**
     * Idles first so the grid has laid out its rows. Returns the tapped item's path; position 0 is
     * the add slot.
     */
    private String tap(int position) {
        ShadowLooper.idleMainLooper();
        adapter.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        return adapter.getItem(position).getFilePath();
    }

    private void click(int... ids) {
        for (int id : ids) {
            // SystemClock.sleep advances the Robolectric clock a second before each click, so
            // FastClickUtil does not drop it.
            SystemClock.sleep(1000);
            ac.findViewById(id).performClick();
        }
    }

    private void assertState(String label, int selected) {
        assertEquals(label, ((TextView) ac.findViewById(tvManage)).getText().toString());
        assertEquals(selected, adapter.getData().stream().filter(p -> p.isSelected()).count());
    }

    /**
     * ShadowToast counts every toast shown since the test began, so counts go up across asserts.
     */
    private static void assertToasts(int count, String text) {
        assertEquals(count, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedCustomToast(text, android.R.id.message));
    }

    /**
     * Shared with SelectPicActivityTest.
     */
    static void assertStarted(android.app.Activity from, Class<?> activity) {
        assertEquals(activity.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridOpensViewerOnPictureAndPickerOnAddSlot() {
        open(2);
        assertEquals(3, adapter.getItemCount());
        // The viewer's sources become just the tapped picture's path.
        assertEquals(List.of(tap(1)), ImageViewerConfig.INSTANCE.sources);
        assertStarted(ac, ImageViewerActivity.class);
        tap(0);
        assertStarted(ac, SelectPicActivity.class);
    }

    @Test
    public void manageSelectsOneAllOrNoneAndEditTakesExactlyOne() {
        open(0);
        click(tvManage);
        assertToasts(1, "No pictures yet");
        // A second activity replaces ac and adapter; the two files written here are its pictures.
        open(2);
        click(tvManage);
        tap(1);
        assertState("Select all", 1);
        tap(2);
        assertState("Deselect all", 2);
        click(tvEdit);
        assertToasts(2, "Please select 1 picture");
        // While in manage mode, the manage label toggles between selecting none and selecting all.
        click(tvManage);
        assertState("Select all", 0);
        click(tvManage);
        assertState("Deselect all", 2);
        click(tvCancel);
        assertState("Manage", 0);
        click(tvManage);
        String edited = tap(2);
        click(tvEdit);
        assertStarted(ac, EditPicActivity.class);
        assertEquals(edited, EditPicActivity.sFilePath);
    }

    @Test
    public void saveCopiesAndDeleteRemovesTheSelected() throws Exception {
        open(1);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The content resolver's insert is expected to give the first media-store image URI, so
        // the saved copy lands in this stream.
        shadowOf(ac.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), gallery);
        // With nothing selected, save, delete and edit each toast, and these three come after no
        // earlier toast.
        click(tvManage, tvSave, tvDel, tvEdit);
        assertToasts(3, "Please select 1 picture");
        tap(1);
        // Pausing and resuming clears the selection while manage mode stays on.
        controller.pause().resume();
        assertState("Select all", 0);
        click(tvSave);
        assertToasts(4, "Please select 1 picture");
        String picture = tap(1);
        click(tvSave);
        await(() -> gallery.size() > 0);
        // Equal to the path because pic() wrote the path as the file's content.
        assertEquals(picture, gallery.toString());
        click(tvDel);
        assertFalse(new File(picture).exists());
        // Only the add slot is left.
        assertEquals(1, adapter.getItemCount());
    }
}
