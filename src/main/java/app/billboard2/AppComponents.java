/*
 * Assembles the billboard ad object graph from a CoreComponent and an OnboardAdsHolder. Each
 * component field holds a Lazy2 returned by Memoizer.memoize, wrapping a factory that receives the
 * Lazy2s it depends on. The single notifier Lazy2 is threaded into most of these factories.
 * Construction order matters because each factory captures field values at the moment it is
 * created, so a field read before assignment would be captured as null. At the end, the
 * constructor points the static Notifiers sources at lambdas that call get() on selected fields.
 */
package app.billboard2;

import ads.OnboardAdsHolder;
import app.core.CoreComponent;
import core.AdPresenterFactory;
import core.ReportSenderFactory;
import di.ConstantSource;
import di.Lazy2;
import di.Memoizer;
import app.core4.TaggedHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import rendering.RendererFactory;
import app.core3.ServiceProvider;
import app.startup.SentryComponent;
import wiring.ContextFactory;
import app.fid.FidStore;
import app.billboard.DelegatingWorker;
import ir.tapsell.mediation.billboard.ad.callback.CallbackReporter;

public final class AppComponents implements SentryComponent {
    /**
     * Not final, unlike the other fields; the constructor sets it to the same Lazy2 as
     * clickListenerRef.
     */
    public Lazy2<StateRegistry> adController;
    public final Lazy2 adLayoutProvider;
    public final Lazy2 adPresenter;
    public final OnboardAdsHolder adStore;
    public final Lazy2<RemoteDataSource> api;
    public final Lazy2<CallbackReportQueue> billboardRenderer;
    public final Lazy2 browserLauncher;
    public final Lazy2 clickHandler;
    public final Lazy2<CallbackReporter> downloader;
    public final Lazy2 eventSender;
    public final Lazy2<AdEventStore> eventStore;
    public final Lazy2<ImpressionTracker> impressionChecker;
    public final Lazy2 impressionTracker;
    public final Lazy2 imageLoader;
    public final Lazy2<AdStateNotifier> notifier;
    public final Lazy2<ConfigFetcher> playableRenderer;
    public final Lazy2<AdStateSubscription> reportSender;
    public final Lazy2<AdSession> resourceLoader;
    public final Lazy2 stateObserver;
    public final Lazy2<AdHolderRegistry> touchHandler;
    public final Lazy2<MoshiRoomAdapter> serializer;
    public final Lazy2 viewFactory;
    public final Lazy2 viewTracker;
    public final Lazy2 webViewBridge;
    public final Lazy2 clickListenerRef;
    public final Lazy2 viewObserver;
    public final CoreComponent module;
    public final Lazy2<AdStateGuard> timerService;
    public final Lazy2<RemoteDataSource> networkCourier;
    public final Lazy2<CallbackReportQueue> callbackReporter;

    public AppComponents(CoreComponent coreComponent, OnboardAdsHolder onboardAdsHolder) {
        this.module = coreComponent;
        this.adStore = onboardAdsHolder;
        // CoreProvider kinds used here are 2 for the ads manager, 6 for settings and 5 for the
        // Moshi factory; CoreProvider.get holds the full table.
        CoreProvider coreProvider = new CoreProvider(coreComponent, 2);
        CoreProvider coreProvider2 = new CoreProvider(coreComponent, 6);
        CoreProvider coreProvider3 = new CoreProvider(coreComponent, 5);
        // The serializer is built first because api, both renderers, impressionChecker, eventStore
        // and resourceLoader all take it.
        this.serializer = Memoizer.memoize(new TaggedHolder(coreProvider2, 29, coreProvider3));
        this.api = Memoizer.memoize(new ServiceProvider(coreProvider, this.serializer, coreProvider3, new CoreProvider(coreComponent, 4), 13));
        // This one notifier Lazy2 is passed to most of the factories below, so all of them draw on
        // the same source.
        this.notifier = Memoizer.memoize(Providers.NOTIFIER);
        // Kind 7 supplies the event sender as a ContextHolder, which goes to the renderers,
        // resourceLoader and downloader.
        CoreProvider coreProvider4 = new CoreProvider(coreComponent, 7);
        // Wraps the holder that was passed in as a constant source, so factories can take it like
        // any other dependency.
        ConstantSource adStoreSource = ConstantSource.of(onboardAdsHolder);
        // Kind 2 builds a ViewRegistry from the notifier, and viewFactory then uses kind 0 to wrap
        // that ViewRegistry in a LocalAdSource. adLayoutProvider must therefore be assigned before
        // viewFactory.
        this.adLayoutProvider = Memoizer.memoize(new AdComponentFactory(this.notifier, 2));
        this.viewFactory = Memoizer.memoize(new AdComponentFactory(this.adLayoutProvider, 0));
        this.imageLoader = Memoizer.memoize(new AdElementFactory(this.api, this.viewFactory, 1));
        this.impressionTracker = Memoizer.memoize(new ServiceProviderFactory(new CoreProvider(coreComponent, 0), this.viewFactory, adStoreSource, this.notifier, 1));
        this.viewTracker = Memoizer.memoize(new AdComponentFactory(this.notifier, 3));
        this.webViewBridge = Memoizer.memoize(new AdComponentFactory(this.notifier, 5));
        Lazy2 presenterState = Memoizer.memoize(Providers.PRESENTER_STATE);
        this.adPresenter = Memoizer.memoize(new AdPresenterFactory(this.notifier, this.viewTracker, this.webViewBridge, presenterState, 1));
        this.eventSender = Memoizer.memoize(new AdElementFactory(this.viewTracker, this.notifier, 0));
        this.clickListenerRef = Memoizer.memoize(new AdComponentFactory(this.notifier, 1));
        this.clickHandler = Memoizer.memoize(new ContextFactory(new CoreProvider(coreComponent, 0), 16, new RolloutsStateProvider(new CoreProvider(coreComponent, 0), this.adPresenter)));
        this.touchHandler = Memoizer.memoize(new AdComponentFactory(this.notifier, 4));
        this.billboardRenderer = Memoizer.memoize(new RendererFactory(coreProvider4, this.api, this.serializer, coreProvider3, coreProvider2, 10));
        this.playableRenderer = Memoizer.memoize(new RendererFactory(coreProvider4, this.api, this.serializer, new CoreProvider(coreComponent, 1), new CoreProvider(coreComponent, 8), 9));
        this.timerService = Memoizer.memoize(new DelegatingWorker(new CoreProvider(coreComponent, 0), 9, this.notifier, adStoreSource));
        this.impressionChecker = Memoizer.memoize(new ServiceProviderFactory(new CoreProvider(coreComponent, 0), this.notifier, adStoreSource, this.serializer, 0));
        this.reportSender = Memoizer.memoize(new ReportSenderFactory(this.notifier, adStoreSource, 1));
        this.eventStore = Memoizer.memoize(new DelegatingWorker(this.serializer, 8, coreProvider3, coreProvider2));
        this.resourceLoader = Memoizer.memoize(new AdFactoryProvider(coreProvider4, this.serializer, this.notifier, adStoreSource, this.eventStore));
        this.downloader = Memoizer.memoize(new AdFactoryProvider(this.notifier, this.viewTracker, adStoreSource, this.adPresenter, coreProvider4));
        this.stateObserver = Memoizer.memoize(new AdComponentFactory(this.notifier, 7));
        this.viewObserver = Memoizer.memoize(new AdComponentFactory(this.notifier, 6));
        this.browserLauncher = Memoizer.memoize(new FidStore(new CoreProvider(coreComponent, 0), 28, new CoreProvider(coreComponent, 3)));
        // These three fields are aliases rather than new components: each refers to the very same
        // Lazy2 object as an earlier field.
        this.adController = this.clickListenerRef;
        this.networkCourier = this.api;
        this.callbackReporter = this.billboardRenderer;
        // Each source is a lambda that calls get() on its field only when invoked; nothing in this
        // constructor calls get() on the components directly.
        Notifiers.mutationNotifier.setSource(() -> this.viewObserver.get());
        Notifiers.progressNotifier.setSource(() -> this.stateObserver.get());
        Notifiers.stateRegistry.setSource(() -> this.clickListenerRef.get());
        Notifiers.viewRegistryProvider.setSource(() -> this.adLayoutProvider.get());
        Notifiers.adHolderRegistryProvider.setSource(() -> this.touchHandler.get());
        Notifiers.videoPlaybackNotifier.setSource(() -> this.webViewBridge.get());
        Notifiers.imageLoader.setSource(() -> this.browserLauncher.get());
    }

    /**
     * Casts whatever the shared notifier Lazy2 yields, which is the object built from
     * Providers.NOTIFIER.
     */
    public final AdStateNotifier getAdStateNotifier() {
        return (AdStateNotifier) notifier.get();
    }

}
