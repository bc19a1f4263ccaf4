package colortune;

import static colortune.ColorTuneUtil.adjustColor;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorTuneUtilTest {
    private final Bitmap src = Bitmap.createBitmap(new int[]{Color.rgb(200, 60, 40)}, 1, 1, Bitmap.Config.ARGB_8888);

    private int px(float brightness, float saturation, float contrast) {
        return adjustColor(src, brightness, saturation, contrast).getPixel(0, 0);
    }

    @Test
    public void oneOneZeroLeavesThePictureAsItIs() {
        Bitmap out = adjustColor(src, 1, 1, 0);
        assertNotSame(src, out);
        assertTrue(out.sameAs(src));
    }

    @Test
    public void brightnessScalesTheChannels() {
        assertEquals(Color.rgb(100, 30, 20), px(0.5f, 1, 0));
    }

    @Test
    public void saturationZeroIsGreyAndAboveOneStrengthens() {
        int grey = px(1, 0, 0);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        int strong = px(1, 1.5f, 0);
        assertTrue(Color.red(strong) > 200 && Color.green(strong) < 60);
    }

    @Test
    public void contrastStretchesAroundTheMiddle() {
        int more = px(1, 1, 0.5f);
        assertTrue(Color.red(more) > 200 && Color.blue(more) < 40);
        assertEquals(Color.rgb(128, 128, 128), px(1, 1, -1));
    }
}
