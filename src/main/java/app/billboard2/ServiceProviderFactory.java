/*
 * Dagger Provider that builds a new tracker on every get. Kind 0 builds an ImpressionTracker and
 * any other kind builds an ma.StateTracker. The same four fields feed both. notifierProvider and
 * dataProvider swap roles between the kinds, so the casts in get depend on which kind was wired.
 */
package app.billboard2;

import android.content.Context;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

public final class ServiceProviderFactory implements dagger.internal.Provider {
   public final int kind;
   public final CoreProvider contextProvider;
   /**
    * Supplies an AdStateNotifier for kind 0 and a LocalAdSource for other kinds.
    */
   public final di.Lazy2 notifierProvider;
   public final app.inject.ValueHolder holder;
   /**
    * Supplies a MoshiRoomAdapter for kind 0 and an AdStateNotifier for other kinds.
    */
   public final di.Lazy2 dataProvider;

   public ServiceProviderFactory(CoreProvider contextProvider, di.Lazy2 notifierProvider, app.inject.ValueHolder holder, di.Lazy2 dataProvider, int k) {
      this.kind = k;
      this.contextProvider = contextProvider;
      this.notifierProvider = notifierProvider;
      this.holder = holder;
      this.dataProvider = dataProvider;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0: {
         Context context = (Context)this.contextProvider.get();
         AdStateNotifier notifier = (AdStateNotifier)this.notifierProvider.get();
         // The holder's value is read directly on every get and is expected to be an
         // OnboardAdsHolder.
         ads.OnboardAdsHolder ads = (ads.OnboardAdsHolder)this.holder.value;
         MoshiRoomAdapter storage = (MoshiRoomAdapter)this.dataProvider.get();
         return new ImpressionTracker(context, notifier, ads, storage);
      }
      default: {
         Context context = (Context)this.contextProvider.get();
         app.data.LocalAdSource storage = (app.data.LocalAdSource)this.notifierProvider.get();
         ads.OnboardAdsHolder ads = (ads.OnboardAdsHolder)this.holder.value;
         AdStateNotifier notifier = (AdStateNotifier)this.dataProvider.get();
         return new ma.StateTracker(context, storage, ads, notifier);
      }
      }
   }
}
