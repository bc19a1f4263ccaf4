/*
 * Tests SplashActivity's first-run agreement dialog. Its message holds two links to shipped terms
 * and privacy pages; the negative button exits the app and the positive one opens HomeActivity and
 * finishes the splash. Agreeing is remembered, so a later launch goes home directly.
 * AppUtils.exitApp is shadowed so the exit can be seen, and back on HomeActivity must show the
 * exit dialog.
 */
package flc.ast;

import static android.os.Looper.getMainLooper;
import static flc.ast.activity.SettingActivityTest.assertOpensPage;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import stark.common.basic.base.DefExitAppDialog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.blankj.utilcode.util", shadows = SplashActivityTest.ShadowAppUtils.class)
public class SplashActivityTest {
    /** Records the exit instead of calling System.exit. */
    @Implements(AppUtils.class)
    public static class ShadowAppUtils {
        /**
         * This is static and never reset, so once set it stays true for the rest of the run.
         */
        static boolean exited;

        @Implementation
        protected static void exitApp() {
            exited = true;
        }
    }

    private static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling lets the work posted by the button run before the asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertOpensHome(Activity splash) {
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void termsDialogLinksPagesExitsOrAgreesOnce() throws Exception {
        Activity splash = launch();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The test expects the first span to open the terms page and the second the privacy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(message);
        assertOpensPage(splash, "terms");
        links[1].onClick(message);
        assertOpensPage(splash, "privacy");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ShadowAppUtils.exited);
        // A second launch shows the dialog again because the first one was refused.
        splash = launch();
        click(AlertDialog.BUTTON_POSITIVE);
        assertOpensHome(splash);
        // A third launch, after agreeing, opens home without any dialog button being clicked.
        assertOpensHome(launch());
    }

    @Test
    public void backOnCameraScreenShowsExitDialog() {
        Robolectric.buildActivity(HomeActivity.class).setup().get().onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof DefExitAppDialog);
    }
}
