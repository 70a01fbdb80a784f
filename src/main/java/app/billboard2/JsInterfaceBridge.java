/*
 * JavaScript bridge exposed to page script under the name JSInterface. Its annotated methods let
 * the page ask to close or to start an intent. Each request is wrapped in an action object and
 * handed to RequestHelper.executeDelayed.
 */
package app.billboard2;

import android.webkit.JavascriptInterface;

import app.core.ImageTarget;
import app.core2.DeferredAction;
import app.core2.RequestHelper;
import app.startup2.DispatchLambda;

public final class JsInterfaceBridge implements JavascriptBridge {

    public final ImageTarget host;
    public final DispatchLambda intentHandler;

    public JsInterfaceBridge(ImageTarget host, DispatchLambda intentHandler) {
        this.host = host;
        this.intentHandler = intentHandler;
    }

    @Override
    public String getName() {
        return "JSInterface";
    }

    @JavascriptInterface
    public final void close() {
        RequestHelper.executeDelayed(new DispatchLambda(this, 12));
    }

    @JavascriptInterface
    public final void startIntent(String action, String dataString, String component, String extra, String category) {
        action.getClass();
        dataString.getClass();
        component.getClass();
        extra.getClass();
        RequestHelper.executeDelayed(new DeferredAction(action, dataString, this, component, extra, category, 16));
    }

}
