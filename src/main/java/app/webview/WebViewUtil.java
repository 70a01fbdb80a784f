/*
 * Returns the WebViewClient of a WebView. On API 26 and later it uses a direct factory. Older
 * versions first check the configured feature name against an allow list and then use the
 * provider's wrapper.
 */
package app.webview;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashSet;

import app.webkit.AllowList;
import app.webkit.ProviderFactoryHolder;
import app.webkit.ProviderHolder;
import app.webkit.WebViewClientFactory;
import app.webkit.WebViewConfig;

import errors.ErrorReporter;

public abstract class WebViewUtil {
  static {
    Uri.parse("*");
    Uri.parse("");
  }

  public static WebViewClient getWebViewClient(WebView view) {
    // Read before the version check, although only the pre-26 path uses its name.
    WebViewConfig config = ProviderHolder.config;
    if (Build.VERSION.SDK_INT >= 26) {
      return WebViewClientFactory.getWebViewClient(view);
    }
    HashSet supported = AllowList.entries;
    String name = config.name;
    if (!supported.contains(name)) {
      String buildType = Build.TYPE;
      // Debug builds may also enable the ":dev" variant of the feature.
      if (!"eng".equals(buildType) && !"userdebug".equals(buildType)
          || !supported.contains(name.concat(":dev"))) {
        // Features that are not allowed report an error and yield null, so callers must handle a
        // null client.
        ErrorReporter.unsupported("This method is not supported by the current version of the framework and the current WebView APK");
        return null;
      }
    }
    return ProviderFactoryHolder.factory.createWebView(view).getWebViewClient();
  }
}
