package stark.common.basic.utils;

import android.os.SystemClock;

/** Stand-in for the maker's click guard: a click within 500 ms of the previous one is "fast". */
public class FastClickUtil {
    private static final long MIN_DELAY = 500;
    private static long sLastClick = -MIN_DELAY;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= sLastClick && now - sLastClick < MIN_DELAY;
        sLastClick = now;
        return fast;
    }
}
