package sentry;

import app.billboard.DateFactory;
import app.core3.ServiceProvider;
import app.dispatch.DispatchFactory;
import app.dispatch.DispatchHelper;
import app.dispatch.DispatchHolder;
import app.fid.FidStore;
import app.mediation.MediationHelper;
import app.startup.SentryComponent;
import com.google.android.gms.internal.measurement.r4_2;
import core.CoreComponent;
import factory.IndexedFactory;
import inject.Lazy2;
import inject.Providers;
import ir.tapsell.sdk.CombinedFactory;

public final class SentryModule implements SentryComponent {

    public final CoreComponent bridge;
    public final Lazy2 defaultSettings;
    public final Lazy2 defaults;
    public final Lazy2 sentryBuilder;
    public final Lazy2 logger;
    public final Lazy2 reporter;
    public final Lazy2 sentryFactory;

    public SentryModule(CoreComponent coreComponent) {
        // Every helper and factory below is built from the same core component kept in bridge.
        bridge = coreComponent;
        // defaults must exist before sentryFactory, which wraps it in a SentryProvider.
        defaults = Providers.provider(SentryDefaults.jsonFactory);
        Lazy2 sentryFactory = defaults;
        Lazy2 sentry = Providers.provider(new SentryProvider(sentryFactory));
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
        // One sentryBuilder object is shared by serviceBuilder, reporter and logger, so it is
        // built before all three.
        Lazy2 sentryBuilder = Providers.provider(new IndexedFactory(dispatchFactory2, 28));
        this.sentryBuilder = sentryBuilder;
        r4_2 serviceBuilder = new r4_2(dispatchHelper2, mediationHelper, dispatchHolder2, combinedFactory, dispatchFactory, mediationHelper2, sentryBuilder, 5);
        reporter = Providers.provider(new ServiceProvider(dispatchHolder, dispatchHelper, serviceBuilder, sentryBuilder, 12));
        // The settings default uses the same shared dateFactory held by SentryDefaults.
        DateFactory dateFactory = SentryDefaults.dateFactory;
        Lazy2 defaultSettings = Providers.provider(dateFactory);
        this.defaultSettings = defaultSettings;
        MediationHelper mediationHelper3 = new MediationHelper(coreComponent, 4);
        logger = pb.e.a(new FidStore(sentryBuilder, 24, mediationHelper3));
    }
}
