/*
 * Shows a playable ad inside a WebView host. createView supplies an empty FrameLayout. showView
 * then fills ViewParams with a BillboardJsBridge, error and loaded callbacks and that layout,
 * creates a WebViewHost and loads url. release terminates the host and drops it. onPaused and
 * onResumed each subscribe a PlayerControlAction to BillboardInitializations.playableState. When
 * the current view is not a FrameLayout, showView reports a TapsellException instead of loading.
 */
package app.billboard2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ir.tapsell.mediation.core.internal.TapsellException;

import kotlin.Unit;

public final class PlayableAdView extends WebviewBase {
   /**
    * Null until showView succeeds, and null again after release.
    */
   public WebViewHost player;
   public final String url;

   public PlayableAdView(WebViewElementCommonParams params, String url) {
      super(params);
      this.url = url;
   }

   @Override
   public final View createView(Context context) {
      context.getClass();
      return new FrameLayout(context);
   }

   @Override
   public final void onDisappear() {
   }

   @Override
   public final void release() {
      WebViewHost host = this.player;
      if (host != null) {
         // The host is terminated before the reference is dropped.
         host.terminate();
      }

      this.player = null;
   }

   @Override
   public final void onPaused() {
      // Kind 2 is handed to the playableState subscription. onResumed uses kind 3 the same way.
      PlayerControlAction action = new PlayerControlAction(this, 2);
      BillboardInitializations.playableState.subscribe(new app.core2.DiscardArgFunction(1, action));
   }

   @Override
   public final void onResumed() {
      PlayerControlAction action = new PlayerControlAction(this, 3);
      BillboardInitializations.playableState.subscribe(new app.core2.DiscardArgFunction(1, action));
   }

   @Override
   public final void showView(Context context, kotlin.jvm.functions.Function0<Unit> onFinished) {
      context.getClass();
      View view = this.view;
      Unit result = null;
      FrameLayout layout;
      // The view may be null or of another type; either case leaves layout null and takes the
      // error path.
      if (view instanceof FrameLayout) {
         layout = (FrameLayout)view;
      } else {
         layout = null;
      }

      if (layout != null) {
         app.core3.ViewParams params = new app.core3.ViewParams(context);
         // The bridge gets an ImageTarget of kind 15 for isReady, a PlayerControlAction of kind 0
         // for close, and a reference to BillboardInitializations.setPlayableReady.
         params.bridge = new BillboardJsBridge(new app.core.ImageTarget(this, 15, context), new PlayerControlAction(this, 0),
               new app.core2.ConfigFetchScheduler(0, BillboardInitializations.INSTANCE, BillboardInitializations.class, "setPlayableReady",
                     "setPlayableReady$billboard_release()V", 0, 2));
         params.container = layout;
         params.errorCallback = new app.dispatch.CallbackWrapper(this, 26);
         params.loadedCallback = new app.logging.LoadCallback(this, 8, onFinished, layout);
         (this.player = new WebViewHost(params)).load(this.url);
         result = Unit.INSTANCE;
      }

      // result stays null only when there was no FrameLayout to load into.
      if (result == null) {
         this.reportError(new TapsellException("View not created on `Appear` call."));
      }
   }

   @Override
   public final void applyLayout(Context context, androidx.constraintlayout.widget.ConstraintSet constraints) {
      // Constraints are ignored for this element.
      context.getClass();
   }

}
