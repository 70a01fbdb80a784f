package app.webkit;

/*
 * Stands in for androidx.webkit (WebViewCompat's feature check and WebView provider glue), which
 * Maven Central does not serve.
 */
public final class WebViewConfig {
    public final String name;

    public WebViewConfig(String name) {
        this.name = name;
    }
}
