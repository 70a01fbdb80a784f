package app.webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * Stands in for androidx.webkit (WebViewCompat's feature check and WebView provider glue), which
 * Maven Central does not serve.
 */
public final class ProviderFactoryHolder {
    public static final Factory factory = new Factory();

    private ProviderFactoryHolder() {
    }

    public static final class Factory {
        public Provider createWebView(WebView view) {
            return new Provider(view);
        }
    }

    /** The WebView provider's view of one WebView. */
    public static final class Provider {
        private final WebView view;

        Provider(WebView view) {
            this.view = view;
        }

        public WebViewClient getWebViewClient() {
            return view.getWebViewClient();
        }
    }
}
