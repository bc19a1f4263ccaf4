/*
 * A weak reference to a WebView, so holding it does not keep the view alive.
 */
package app.web.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
