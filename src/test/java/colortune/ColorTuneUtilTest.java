/*
 * Runs ColorTuneUtil.adjustColor on a one-pixel bitmap under Robolectric and checks the exact
 * colour it returns. It checks the neutral settings (brightness 1, saturation 1, contrast 0) and
 * then each parameter raised alone.
 */
package colortune;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorTuneUtilTest {
    private static int tune(float brightness, float saturation, float contrast) {
        Bitmap src = Bitmap.createBitmap(new int[]{Color.rgb(200, 60, 40)}, 1, 1, Bitmap.Config.ARGB_8888);
        return ColorTuneUtil.adjustColor(src, brightness, saturation, contrast).getPixel(0, 0);
    }

    @Test
    public void identityAndEachParameterDirection() {
        assertEquals(Color.rgb(200, 60, 40), tune(1, 1, 0));
        // Brightness scales every channel, so 0.5 turns 200,60,40 into 100,30,20.
        assertEquals(Color.rgb(100, 30, 20), tune(0.5f, 1, 0));
        // Saturation 2 pushes the channels apart until red and blue reach the ends of the range.
        assertEquals(Color.rgb(255, 32, 0), tune(1, 2, 0));
        assertEquals(Color.RED, tune(1, 1, 1));
    }
}
