/*
 * WebView subclass with only a Context constructor and a MODE_DEFAULT constant of 0.
 */
package app.billboard2;

import android.content.Context;
import android.webkit.WebView;

public final class AdWebView extends WebView {
    public static final int MODE_DEFAULT = 0;

    public AdWebView(Context context) {
        super(context);
    }
}
