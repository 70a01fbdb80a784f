package app.billboard2;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import java.util.LinkedHashMap;

public final class ViewRegistry {
   public final LinkedHashMap entries;

   public ViewRegistry(AdStateNotifier notifier) {
      notifier.getClass();
      this.entries = new LinkedHashMap();
      app.dispatch.CallbackWrapper callbackWrapper = new app.dispatch.CallbackWrapper(this, 12);
      // Subscribes to the destroy signal at construction, using a kind-12 CallbackWrapper bound to
      // this registry.
      notifier.destroySignal.observe(callbackWrapper);
   }
}
