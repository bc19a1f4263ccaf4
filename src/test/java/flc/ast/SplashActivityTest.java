package flc.ast;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static flc.ast.activity.SettingActivityTest.assertOpensPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import app.terms.PrivacyLinkSpan;
import app.terms.TermsLinkSpan;
import stark.common.basic.base.DefExitAppDialog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.blankj.utilcode.util", shadows = SplashActivityTest.ShadowAppUtils.class)
public class SplashActivityTest {

    /** exitApp finishes all activities, then calls System.exit, which would end the test JVM. */
    @Implements(AppUtils.class)
    public static class ShadowAppUtils {
        @Implementation
        protected static void exitApp() {
            ActivityUtils.finishAllActivities();
        }
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void assertOpensHome(Activity splash) {
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void termsLinksOpenTheirPagesAndExitLeaves() throws IOException {
        Activity splash = launch();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) message.getText();
        text.getSpans(0, text.length(), TermsLinkSpan.class)[0].onClick(message);
        assertOpensPage(splash, "terms");
        text.getSpans(0, text.length(), PrivacyLinkSpan.class)[0].onClick(message);
        assertOpensPage(splash, "privacy");
        click(BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeOpensHomeAndIsRemembered() {
        Activity splash = launch();
        click(BUTTON_POSITIVE);
        assertOpensHome(splash);
        assertOpensHome(launch());
    }

    @Test
    public void backOnCameraScreenAsksThenExits() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof DefExitAppDialog);
        click(BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
