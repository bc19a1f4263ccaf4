package flc.ast.activity;

import static android.os.Looper.getMainLooper;
import static flc.ast.activity.PicRecordActivityTest.pic;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import flc.ast.adapter.PicRecordAdapter;
import sqkj.wang.comic.R;

@RunWith(RobolectricTestRunner.class)
public class SelectPicActivityTest {

    @Test
    public void addSlotOpensPickerWhichOpensEditor() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dcim = Environment.getExternalStoragePublicDirectory("DCIM").getPath();
        String a = pic(Environment.getExternalStoragePublicDirectory("Pictures") + "/a.png"), c = pic(dcim + "/Camera/c.png");
        FileIOUtils.writeFileFromString(dcim + "/note.txt", "x");
        PicRecordActivity record = buildActivity(PicRecordActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) record.findViewById(R.id.rvPicRecord)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(record).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), intent.getComponent().getClassName());

        SelectPicActivity select = buildActivity(SelectPicActivity.class, intent).setup().get();
        RecyclerView rv = select.findViewById(R.id.rvPic);
        PicRecordAdapter adapter = (PicRecordAdapter) rv.getAdapter();
        PicRecordActivityTest.await(() -> adapter.getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList(a, c)), new HashSet<>(Arrays.asList(adapter.getItem(0).getFilePath(), adapter.getItem(1).getFilePath())));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(EditPicActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertEquals(adapter.getItem(1).getFilePath(), EditPicActivity.sFilePath);
        assertTrue(select.isFinishing());
    }

    @Test
    public void backCloses() {
        SelectPicActivity select = buildActivity(SelectPicActivity.class).setup().get();
        select.findViewById(R.id.ivBack).performClick();
        assertTrue(select.isFinishing());
    }
}
