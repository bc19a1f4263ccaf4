/*
 * Checks that the settings icon on HomeActivity opens SettingActivity, whose privacy and terms
 * rows open the shipped HTML pages and whose back icon finishes it. assertOpensPage is also used
 * by SplashActivityTest.
 */
package flc.ast.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flc.ast.HomeActivity;
import sqkj.wang.comic.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** {@code from} has just opened this shipped asset page. */
    public static void assertOpensPage(Activity from, String page) throws Exception {
        // The page is passed to the opened activity as a url extra that points into the app's
        // assets.
        assertEquals("file:///android_asset/" + page + ".html", shadowOf(from).getNextStartedActivity().getStringExtra("url"));
        // AssetManager.open throws if the page is missing, so this proves the asset ships with the
        // app.
        from.getAssets().open(page + ".html").close();
    }

    @Test
    public void settingsIconOpensSettingsWithPageRowsAndBack() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivSetting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class, shadowOf(intent).getIntentClass());
        Activity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        setting.findViewById(R.id.tvPrivacy).performClick();
        assertOpensPage(setting, "privacy");
        setting.findViewById(R.id.tvTerms).performClick();
        assertOpensPage(setting, "terms");
        setting.findViewById(R.id.ivBack).performClick();
        assertTrue(setting.isFinishing());
    }
}
