package app.webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * Stands in for androidx.webkit (WebViewCompat's feature check and WebView provider glue), which
 * Maven Central does not serve.
 */
public final class WebViewClientFactory {
    private WebViewClientFactory() {
    }

    public static WebViewClient getWebViewClient(WebView view) {
        return view.getWebViewClient();
    }
}
