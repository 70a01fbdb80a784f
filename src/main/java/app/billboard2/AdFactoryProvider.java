/*
 * Builds one of two objects on each get call, and the constructor used picks which. The first
 * constructor sets kind 0 and yields a CallbackReporter; the second sets kind 1 and yields an
 * AdSession. Both use three Lazy2 dependencies, the current value of a ValueHolder and the
 * CoreProvider, but give them different roles. The argument order of each constructor must
 * therefore match the casts in its branch.
 */
package app.billboard2;

import app.context.ContextHolder;
import billboard.ElementStateTracker;
import di.Lazy2;
import dagger.internal.Provider;
import app.inject.ValueHolder;
import ads.OnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.callback.CallbackReporter;
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

public final class AdFactoryProvider implements Provider {
    /**
     * Fixed by the constructor. The form taking the Lazy2 values first gives 0; the form taking
     * CoreProvider first gives 1.
     */
    public final int kind;
    public final Lazy2 first;
    public final Lazy2 second;
    public final ValueHolder valueHolder;
    public final Lazy2 third;
    public final CoreProvider owner;

    public AdFactoryProvider(Lazy2 lazy2, Lazy2 lazy22, ValueHolder valueHolder, Lazy2 lazy23, CoreProvider coreProvider) {
        super();
        this.kind = 0;
        this.first = lazy2;
        this.second = lazy22;
        this.valueHolder = valueHolder;
        this.third = lazy23;
        this.owner = coreProvider;
    }

    public AdFactoryProvider(CoreProvider coreProvider, Lazy2 lazy2, Lazy2 lazy22, ValueHolder valueHolder, Lazy2 lazy23) {
        super();
        this.kind = 1;
        this.owner = coreProvider;
        this.first = lazy2;
        this.second = lazy22;
        this.valueHolder = valueHolder;
        this.third = lazy23;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 takes the AdSession branch. Every call constructs a fresh object.
        switch (this.kind) {
            case 0: {
                AdStateNotifier adStateNotifier = (AdStateNotifier) this.first.get();
                ElementStateTracker elementStateTracker = (ElementStateTracker) this.second.get();
                // The value is read directly from the holder, so the OnboardAdsHolder used is
                // whatever value holds at the moment of this call.
                OnboardAdsHolder onboardAdsHolder = (OnboardAdsHolder) this.valueHolder.value;
                TriggerScheduler triggerScheduler = (TriggerScheduler) this.third.get();
                ContextHolder contextHolder = (ContextHolder) this.owner.get();
                CallbackReporter callbackReporter = new CallbackReporter(adStateNotifier, elementStateTracker, onboardAdsHolder, triggerScheduler, contextHolder);
                return callbackReporter;
            }
            default: {
                // In this branch, first supplies the MoshiRoomAdapter, second the AdStateNotifier
                // and third the AdEventStore. In kind 0, first supplies the notifier and third the
                // TriggerScheduler.
                ContextHolder contextHolder = (ContextHolder) this.owner.get();
                MoshiRoomAdapter moshiRoomAdapter = (MoshiRoomAdapter) this.first.get();
                AdStateNotifier adStateNotifier = (AdStateNotifier) this.second.get();
                OnboardAdsHolder onboardAdsHolder = (OnboardAdsHolder) this.valueHolder.value;
                AdEventStore adEventStore = (AdEventStore) this.third.get();
                AdSession adSession = new AdSession(contextHolder, moshiRoomAdapter, adStateNotifier, onboardAdsHolder, adEventStore);
                return adSession;
            }
        }
    }
}
