package app.camera.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.otaliastudios.cameraview.size.Size;

import org.junit.Test;

public class FilterPredicateTest {
    private final Size size = new Size(1080, 1920);

    @Test
    public void typeZeroKeepsSizesOfThatHeight() {
        assertTrue(new FilterPredicate(1920, 0).accepts(size));
        assertFalse(new FilterPredicate(1080, 0).accepts(size));
    }

    @Test
    public void typeOneKeepsSizesWhoseLongerSideFits() {
        assertTrue(new FilterPredicate(1920, 1).accepts(size));
        assertFalse(new FilterPredicate(1919, 1).accepts(size));
    }

    @Test
    public void otherTypesKeepSizesOfExactlyThatWidth() {
        assertTrue(new FilterPredicate(1080, 2).accepts(size));
        assertFalse(new FilterPredicate(1081, 2).accepts(size));
    }
}
