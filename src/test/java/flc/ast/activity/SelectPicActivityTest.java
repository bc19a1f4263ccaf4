/*
 * Writes two fake pictures into the public Pictures and DCIM/Camera folders and waits for
 * SelectPicActivity's grid to list both. Clicking each one sets EditPicActivity.sFilePath, opens
 * the editor and finishes the screen. A fresh screen then closes on back. The paths are compared
 * as a set, since the listing order is not fixed.
 */
package flc.ast.activity;

import static android.os.Environment.getExternalStoragePublicDirectory;
import static flc.ast.activity.PicRecordActivityTest.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Set;

import sqkj.wang.comic.R;

@RunWith(RobolectricTestRunner.class)
public class SelectPicActivityTest {
    @Test
    public void listsDevicePicturesOpensTheTappedOneAndBackCloses() throws Exception {
        Set<String> pictures = Set.of(pic(getExternalStoragePublicDirectory("Pictures") + "/a.png"),
                pic(getExternalStoragePublicDirectory("DCIM") + "/Camera/c.jpg"));
        SelectPicActivity ac = Robolectric.setupActivity(SelectPicActivity.class);
        RecyclerView rv = ac.findViewById(R.id.rvPic);
        // The listing loads in the background, so the test polls until both rows exist.
        await(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        String first = EditPicActivity.sFilePath;
        // The finishing activity still takes the second click under Robolectric, so both rows can
        // be checked.
        rv.getChildAt(1).performClick();
        assertEquals(pictures, Set.of(first, EditPicActivity.sFilePath));
        assertStarted(ac, EditPicActivity.class);
        assertTrue(ac.isFinishing());
        ac = Robolectric.setupActivity(SelectPicActivity.class);
        ac.findViewById(R.id.ivBack).performClick();
        assertTrue(ac.isFinishing());
    }
}
