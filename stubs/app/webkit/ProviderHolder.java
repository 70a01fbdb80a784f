package app.webkit;

/*
 * Stands in for androidx.webkit (WebViewCompat's feature check and WebView provider glue), which
 * Maven Central does not serve.
 */
public final class ProviderHolder {
    /** The feature that reading a WebView's client needs. */
    public static final WebViewConfig config = new WebViewConfig("GET_WEB_VIEW_CLIENT");

    private ProviderHolder() {
    }
}
