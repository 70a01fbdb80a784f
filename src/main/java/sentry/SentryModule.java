/*
 * Dagger component wiring for the Sentry module. From the core component, it builds providers for
 * the shared defaults, a Sentry hub, a builder, a reporter and a logger. DoubleCheck providers
 * compute once and cache per module instance, while the logger uses SingleCheck. Most helpers
 * receive the core component plus an integer, which is passed through unchanged.
 */
package sentry;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.billboard.DateFactory;
import app.core3.ServiceProvider;
import app.dispatch.DispatchFactory;
import app.dispatch.DispatchHelper;
import app.dispatch.DispatchHolder;
import app.fid.FidStore;
import app.mediation.MediationHelper;
import app.startup.SentryComponent;
import com.google.android.gms.internal.measurement.r4_2;
import app.core.CoreComponent;
import factory.IndexedFactory;
import ir.tapsell.sdk.CombinedFactory;

public final class SentryModule implements SentryComponent {

    public final CoreComponent bridge;
    public final Provider defaultSettings;
    public final Provider defaults;
    public final Provider sentryBuilder;
    public final Provider logger;
    public final Provider reporter;
    public final Provider sentryFactory;

    public SentryModule(CoreComponent coreComponent) {
        bridge = coreComponent;
        // Wraps the shared JsonFactory. Each module instance therefore caches its own value from
        // the same factory.
        defaults = DoubleCheck.provider(SentryDefaults.jsonFactory);
        Provider sentryFactory = defaults;
        // SentryProvider casts its source to Provider and builds a SentryHub from the
        // SentryOptions it returns. DoubleCheck ensures that hub is built only once for this
        // module.
        Provider sentry = DoubleCheck.provider(new SentryProvider(sentryFactory));
        this.sentryFactory = sentry;
        DispatchHolder dispatchHolder = new DispatchHolder(coreComponent, 4);
        DispatchHelper dispatchHelper = new DispatchHelper(coreComponent, 4);
        DispatchHelper dispatchHelper2 = new DispatchHelper(coreComponent, 3);
        MediationHelper mediationHelper = new MediationHelper(coreComponent, 3);
        DispatchHolder dispatchHolder2 = new DispatchHolder(coreComponent, 3);
        CombinedFactory combinedFactory = new CombinedFactory(dispatchHelper2, 14, dispatchHolder2);
        DispatchFactory dispatchFactory = new DispatchFactory(coreComponent, 3);
        MediationHelper mediationHelper2 = new MediationHelper(coreComponent, 2);
        DispatchFactory dispatchFactory2 = new DispatchFactory(coreComponent, 4);
        // One cached builder instance is shared by serviceBuilder, the reporter and the logger, so
        // all three see the same object.
        Provider sentryBuilder = DoubleCheck.provider(new IndexedFactory(dispatchFactory2, 28));
        this.sentryBuilder = sentryBuilder;
        r4_2 serviceBuilder = new r4_2(dispatchHelper2, mediationHelper, dispatchHolder2, combinedFactory, dispatchFactory, mediationHelper2, sentryBuilder, 5);
        reporter = DoubleCheck.provider(new ServiceProvider(dispatchHolder, dispatchHelper, serviceBuilder, sentryBuilder, 12));
        DateFactory dateFactory = SentryDefaults.dateFactory;
        // Caches the shared DateFactory the same way defaults caches the JsonFactory.
        Provider defaultSettings = DoubleCheck.provider(dateFactory);
        this.defaultSettings = defaultSettings;
        MediationHelper mediationHelper3 = new MediationHelper(coreComponent, 4);
        // SingleCheck caches without locking, so under a race the factory may run more than once,
        // and callers may briefly see different instances.
        logger = SingleCheck.provider(new FidStore(sentryBuilder, 24, mediationHelper3));
    }
}
