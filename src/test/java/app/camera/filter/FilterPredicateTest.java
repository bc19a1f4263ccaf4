/*
 * With a 1080x1920 size, type 0 accepts values up to 1920, type 1 accepts values from 1920 up, and
 * type 2 accepts values up to 1080.
 */
package app.camera.filter;

import static org.junit.Assert.assertTrue;

import com.otaliastudios.cameraview.size.Size;

import org.junit.Test;

public class FilterPredicateTest {
    private static boolean keeps(int value, int type) {
        return new FilterPredicate(value, type).accepts(new Size(1080, 1920));
    }

    @Test
    public void typePicksHeightLongerSideOrWidthCheck() {
        assertTrue(keeps(1920, 0) && !keeps(2000, 0));
        assertTrue(keeps(2000, 1) && !keeps(1919, 1));
        assertTrue(keeps(1080, 2) && !keeps(1081, 2));
    }
}
