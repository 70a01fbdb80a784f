/*
 * Holds an AdStateNotifier and an insertion-ordered map from string keys to lists of no-argument
 * functions; the map starts empty.
 */
package app.billboard2;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import java.util.LinkedHashMap;

public final class StateRegistry {
   public final AdStateNotifier notifier;
   public final LinkedHashMap<String, java.util.List<kotlin.jvm.functions.Function0<?>>> entries;

   public StateRegistry(AdStateNotifier notifier) {
      // A null notifier throws here.
      notifier.getClass();
      this.notifier = notifier;
      this.entries = new LinkedHashMap();
   }
}
