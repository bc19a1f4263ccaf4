package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's analytics and ad-slot service, which is not served: it records nothing
 * and fills no ad container.
 */
public class EventStatProxy {
    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statLaunch(Activity activity) {
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }
}
