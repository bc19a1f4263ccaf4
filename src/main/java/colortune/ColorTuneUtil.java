/*
 * Applies saturation, brightness and contrast to a bitmap in one drawing pass through a single
 * combined ColorMatrix.
 */
package colortune;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Colour tuning of a picture through one ColorMatrix. */
public class ColorTuneUtil {
    /**
     * Returns a new bitmap: src with its saturation set (ColorMatrix.setSaturation: 1 unchanged, 0 grey),
     * then its RGB scaled by brightness (1 unchanged, 0 black), then its contrast stretched around 128 by
     * 1 + contrast (0 unchanged, -1 flat grey, 1 doubled). So (1, 1, 0) leaves the picture as it is.
     * Null when there is no picture.
     */
    public static Bitmap adjustColor(Bitmap src, float brightness, float saturation, float contrast) {
        if (src == null) return null;
        // k is the contrast gain, and each channel x becomes k*(brightness*x - 128) + 128, which
        // expands to s*x + t. Example with brightness 1 and contrast 0.5: k = 1.5, s = 1.5, t =
        // -64, so 200 becomes 236 and 128 stays 128.
        float k = 1 + contrast, s = k * brightness, t = 128 * (1 - k);
        ColorMatrix m = new ColorMatrix();
        // postConcat places the scale-and-offset after the saturation step, so greying happens
        // first. The alpha row passes alpha through unchanged, and results are clamped to 0..255.
        m.setSaturation(saturation);
        m.postConcat(new ColorMatrix(new float[]{s, 0, 0, 0, t, 0, s, 0, 0, t, 0, 0, s, 0, t, 0, 0, 0, 1, 0}));
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
