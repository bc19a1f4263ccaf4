package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import flc.ast.HomeActivity;
import sqkj.wang.comic.R;
import stark.common.basic.base.BaseWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Follows the page just started from {@code from} and checks its WebView loads the shipped asset page. */
    public static void assertOpensPage(Activity from, String page) throws IOException {
        Activity web = Robolectric.buildActivity(BaseWebviewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/" + page + ".html", shadowOf(view).getLastLoadedUrl());
        from.getAssets().open(page + ".html").close();
    }

    @Test
    public void settingsIconOpensSettingsWhoseRowsOpenThePages() throws IOException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivSetting).performClick();
        Activity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.tvPrivacy).performClick();
        assertOpensPage(setting, "privacy");
        setting.findViewById(R.id.tvTerms).performClick();
        assertOpensPage(setting, "terms");
        setting.findViewById(R.id.ivBack).performClick();
        assertTrue(setting.isFinishing());
    }
}
