package app.webkit;

import java.util.HashSet;

/*
 * Stands in for androidx.webkit (WebViewCompat's feature check and WebView provider glue), which
 * Maven Central does not serve.
 */
public final class AllowList {
    /** Features the installed WebView supports. */
    public static final HashSet<String> entries = new HashSet<>();

    static {
        entries.add("GET_WEB_VIEW_CLIENT");
    }

    private AllowList() {
    }
}
