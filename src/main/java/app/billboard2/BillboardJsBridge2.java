/*
 * Exposes three methods to page script in a WebView under the name BillboardJSInterface. Each call
 * only packages its arguments into an action and hands that action to RequestHelper.
 */
package app.billboard2;

import android.webkit.JavascriptInterface;

import app.core.ImageTarget;
import app.core2.DeferredAction;
import app.core2.RequestHelper;
import app.dispatch.DispatchLambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BillboardJsBridge2 implements JavascriptBridge {
    public final WebViewErrorHandler callbacks;
    public final Lazy name;
    public final ImageTarget handler;

    public BillboardJsBridge2(ImageTarget handler, WebViewErrorHandler listener) {
        this.handler = handler;
        this.callbacks = listener;
        this.name = LazyKt.lazy(Factories.nameInitializer);
    }

    @JavascriptInterface
    public final void click(String str, String str2) {
        // Both arguments are null-checked up front, so a null from script throws
        // NullPointerException here rather than inside the deferred action.
        str.getClass();
        str2.getClass();
        // The action receives the arguments in swapped order, with str2 before str.
        RequestHelper.executeDelayed(new DeferredAction(this, 14, str2, str));
    }

    @Override // app.billboard2.JavascriptBridge
    public final String getName() {
        return "BillboardJSInterface";
    }

    @JavascriptInterface
    public final void onAdShowFailure(String str) {
        str.getClass();
        // A null failure message from script is rejected here by the null check above.
        RequestHelper.executeDelayed(new DispatchLambda(this, 28, str));
    }

    @JavascriptInterface
    public final void onAdShowSuccess() {
        // This method has no arguments, so a shared prebuilt action from Factories is submitted
        // instead of a new one.
        RequestHelper.executeAsync(Factories.showSuccessAction);
    }
}
