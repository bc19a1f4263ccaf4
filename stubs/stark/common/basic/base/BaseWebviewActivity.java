package stark.common.basic.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the maker's web page screen, which is not served: a WebView showing the page whose
 * URL its Intent carries.
 */
public class BaseWebviewActivity extends Activity {
    private static final String URL = "url";

    public static void openAssetPrivacy(Activity activity) {
        open(activity, "privacy");
    }

    public static void openAssetTerms(Activity activity) {
        open(activity, "terms");
    }

    private static void open(Activity activity, String page) {
        activity.startActivity(new Intent(activity, BaseWebviewActivity.class)
                .putExtra(URL, "file:///android_asset/" + page + ".html"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
