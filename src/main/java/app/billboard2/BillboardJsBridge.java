/*
 * Exposes isReady, close and startIntent to page JavaScript under the name "JSInterface". Each
 * call wraps this bridge in an action and hands it to RequestHelper: isReady goes through
 * executeAsync, while close and startIntent go through executeDelayed.
 */
package app.billboard2;

import android.webkit.JavascriptInterface;

public final class BillboardJsBridge implements JavascriptBridge {
   public final app.core.ImageTarget onReady;
   public final PlayerControlAction onDismiss;
   public final app.core2.ConfigFetchScheduler playableReady;

   public BillboardJsBridge(app.core.ImageTarget onReady, PlayerControlAction onDismiss, app.core2.ConfigFetchScheduler playableReady) {
      this.onReady = onReady;
      this.onDismiss = onDismiss;
      this.playableReady = playableReady;
   }

   @Override
   public final String getName() {
      return "JSInterface";
   }

   @JavascriptInterface
   public final void isReady() {
      app.core2.RequestHelper.executeAsync(new WebviewCallbackAction(this, 1));
   }

   @JavascriptInterface
   public final void close() {
      app.core2.RequestHelper.executeDelayed(new WebviewCallbackAction(this, 0));
   }

   @JavascriptInterface
   public final void startIntent(String clickToken, String speedBumpToken, String intent, String serverUrl, String baseUrl) {
      // The first four arguments must be non-null, and getClass throws on null; baseUrl is passed
      // on without a check.
      clickToken.getClass();
      speedBumpToken.getClass();
      intent.getClass();
      serverUrl.getClass();
      app.core2.RequestHelper.executeDelayed(new app.core2.DeferredAction(clickToken, speedBumpToken, this, intent, serverUrl, baseUrl, 17));
   }
}
