package com.stark.imgedit.fliter;

import android.graphics.Bitmap;

/**
 * Stand-in for the image editor kit's native photo filters, in plain per-pixel Java. Both methods
 * change the given mutable bitmap in place.
 */
public class PhotoProcessing {
    /** Types follow R.array.filters: 1 black and white, 2 sepia, 3 invert, 4 warm, 5 cool. */
    public static void applyFilter(Bitmap bitmap, int type) {
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int c = px[i], r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
            int y = (r * 299 + g * 587 + b * 114) / 1000;
            if (type == 1) {
                r = g = b = y;
            } else if (type == 2) {
                r = y + 40;
                g = y + 20;
                b = y - 20;
            } else if (type == 3) {
                r = 255 - r;
                g = 255 - g;
                b = 255 - b;
            } else {
                int d = type == 4 ? 30 : -30;
                r += d;
                b -= d;
            }
            px[i] = c & 0xff000000 | clamp(r, 256) << 16 | clamp(g, 256) << 8 | clamp(b, 256);
        }
        bitmap.setPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Smoothing mixes each pixel with its 5x5 box blur by smooth / 500; whitening lifts each channel
     * by the curve log(v * white + 1) / log(white + 1) (v in 0..1). Levels 0 leave the picture as it is.
     */
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, int smooth, int white) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] src = pixels(bitmap), out = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            int x = i % w, y = i / w, res = src[i] & 0xff000000;
            for (int s = 0; s <= 16; s += 8) {
                int sum = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        sum += src[clamp(y + dy, h) * w + clamp(x + dx, w)] >> s & 255;
                    }
                }
                float v = src[i] >> s & 255;
                v += (sum / 25f - v) * smooth / 500;
                if (white > 0) {
                    v = (float) (255 * Math.log(v / 255 * white + 1) / Math.log(white + 1));
                }
                res |= Math.round(v) << s;
            }
            out[i] = res;
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
    }

    private static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    private static int clamp(int v, int end) {
        return Math.max(0, Math.min(end - 1, v));
    }
}
