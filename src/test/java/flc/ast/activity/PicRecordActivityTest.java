package flc.ast.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.king.image.imageviewer.ImageViewerActivity;
import com.king.image.imageviewer.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import flc.ast.adapter.PicRecordAdapter;
import loader.ImageViewerLoader;
import sqkj.wang.comic.R;

@RunWith(RobolectricTestRunner.class)
public class PicRecordActivityTest {
    private PicRecordActivity ac;
    private RecyclerView rv;
    private PicRecordAdapter adapter;

    static String pic(String path) {
        ImageUtils.save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), path, Bitmap.CompressFormat.PNG);
        return path;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    // The record with n pictures in the work folder, opened with HomeActivity's intent.
    private void open(int n) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int i = 0; i < n; i++) pic(PathUtils.getExternalPicturesPath() + "/work/img/" + i + ".png");
        ac = buildActivity(PicRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), PicRecordActivity.class)).setup().get();
        rv = ac.findViewById(R.id.rvPicRecord);
        adapter = (PicRecordAdapter) rv.getAdapter();
    }

    private String path(int pos) {
        return adapter.getItem(pos).getFilePath();
    }

    private View row(int pos) {
        shadowOf(getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void click(int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ac.findViewById(id).performClick();
    }

    private String label() {
        return ((TextView) ac.findViewById(R.id.tvManage)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void gridListsPicturesAndTapOpensViewer() {
        open(2);
        assertEquals(3, adapter.getItemCount());
        assertNull(path(0));
        row(1).performClick();
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList(path(1)), b.INSTANCE.a);
        assertTrue(b.INSTANCE.b instanceof ImageViewerLoader);
    }

    @Test
    public void manageSelectAllDeselectAllCancel() {
        open(2);
        click(R.id.tvManage);
        assertEquals("Select all", label());
        row(1).performClick();
        assertTrue(adapter.getItem(1).isSelected());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ivSelect).getVisibility());
        assertEquals("Select all", label());
        row(2).performClick();
        assertEquals("Deselect all", label());
        click(R.id.tvManage);
        assertFalse(adapter.getItem(1).isSelected() || adapter.getItem(2).isSelected());
        assertEquals("Select all", label());
        click(R.id.tvManage);
        assertTrue(adapter.getItem(1).isSelected() && adapter.getItem(2).isSelected());
        assertEquals("Deselect all", label());
        click(R.id.tvCancel);
        assertEquals("Manage", label());
        assertFalse(adapter.isManage || adapter.getItem(1).isSelected());
        assertEquals(View.GONE, ac.findViewById(R.id.tvCancel).getVisibility());
    }

    @Test
    public void manageWithoutPicturesToasts() {
        open(0);
        click(R.id.tvManage);
        assertEquals("No pictures yet", toast());
    }

    @Test
    public void deleteRemovesSelectedFilesAndRows() {
        open(2);
        click(R.id.tvManage);
        click(R.id.tvDel);
        assertEquals("Please select 1 picture", toast());
        row(1).performClick();
        File deleted = new File(path(1));
        String kept = path(2);
        click(R.id.tvDel);
        assertFalse(deleted.exists());
        assertEquals(2, adapter.getItemCount());
        assertEquals(kept, path(1));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Deleted", toast());
    }

    @Test
    public void saveCopiesSelectedIntoGallery() throws InterruptedException {
        open(2);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        click(R.id.tvManage);
        click(R.id.tvSave);
        assertEquals("Please select 1 picture", toast());
        row(2).performClick();
        byte[] bytes = FileIOUtils.readFile2BytesByStream(path(2));
        click(R.id.tvSave);
        await(() -> out.size() == bytes.length);
        assertArrayEquals(bytes, out.toByteArray());
        assertEquals("Pictures/Comic Camera", shadowOf(resolver).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Saved to the gallery", toast());
    }

    @Test
    public void editNeedsExactlyOneSelected() {
        open(2);
        click(R.id.tvManage);
        click(R.id.tvEdit);
        assertEquals("Please select 1 picture", toast());
        click(R.id.tvManage);
        ShadowToast.reset();
        click(R.id.tvEdit);
        assertEquals("Please select 1 picture", toast());
        row(2).performClick();
        click(R.id.tvEdit);
        assertEquals(EditPicActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        assertEquals(path(1), EditPicActivity.sFilePath);
    }
}
