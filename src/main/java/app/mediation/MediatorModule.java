/*
 * Builds the mediator's provider graph from the core component, the Sentry module and the
 * dispatcher component. The constructor first creates providers bound directly to the core, then
 * composes them into higher-level factories, wrapping many in DoubleCheck.provider so each of
 * those yields one shared instance. Order matters: each provider is built only after the providers
 * it takes as arguments, for example cachesProvider before requestCacheProvider and the waterfall,
 * and adNetworksProvider before enabledNetworksProvider and mediatorProvider.
 */
package app.mediation;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.chain.ChainFactory;
import app.core.CoreComponent;
import app.core.VariantHolder;
import app.core2.IndexedProvider;
import app.core3.ServiceProvider;
import app.core3.ViewParams;
import app.dispatch.AppProvider;
import app.dispatch.CacheProvider;
import app.dispatch.DbProvider;
import app.dispatch.DispatcherComponent;
import app.linking.LinkedFactory;
import app.mediator.Mediator;
import app.modules.ModuleHolder;
import app.reporting.SentryBinding;
import app.wrappers.ComponentWrapper;
import com.google.android.gms.internal.measurement.r4_2;
import ir.tapsell.sdk.SdkBinding;
import sentry.SentryModule;

public final class MediatorModule implements Mediator {
    public final CoreComponent context;
    public final Provider cachesProvider;
    public final Provider requestCacheProvider;
    public final Provider waterfallProvider;
    public final SettingsProvider settingsProvider;
    public final Provider adNetworksProvider;
    public final Provider enabledNetworksProvider;
    public final Provider configProvider;
    public final Provider adRequestProvider;
    public final Provider pendingRequestsProvider;
    public final Provider mediatorProvider;
    public final Provider waterfallResultsProvider;
    public final Provider fillResponseProvider;
    public final Provider requestProvider;
    public final Provider mediatorComponentProvider;
    public final Provider fillProvider;
    public final Provider registryProvider;
    public final Provider<RequestContext> componentRef;

    public MediatorModule(CoreComponent coreComponent, SentryModule module, DispatcherComponent dispatcherComponent) {
        this.context = coreComponent;
        // The core's Moshi, which the mediator registers its report and config adapters on.
        this.fillProvider = coreComponent.getMoshiFactory();
        // One shared FillCaches: cacheFactory is a ComponentFactory with id 0, and DoubleCheck
        // makes every consumer receive the same instance.
        this.cachesProvider = DoubleCheck.provider(MediatorUtils.cacheFactory);
        // fillSettings is passed to the waterfall, enabled-network, config wrapper and
        // componentRef factories without DoubleCheck.
        SettingsProvider fillSettings = new SettingsProvider(coreComponent, 0);
        CacheProvider cacheProvider = new CacheProvider(coreComponent, 2);
        this.requestCacheProvider = DoubleCheck.provider(new VariantHolder(this.cachesProvider, 21));
        DbProvider dbProvider = new DbProvider(coreComponent, 2);
        AppProvider appProvider = new AppProvider(coreComponent, 2);
        MediatorProvider waterfall = new MediatorProvider(fillSettings, this.cachesProvider, cacheProvider, this.requestCacheProvider, dbProvider, appProvider, 0);
        // requestCache is the same object as requestCacheProvider, reused below for the request
        // source, the waterfall source and registryProvider.
        Provider requestCache = this.requestCacheProvider;
        this.waterfallProvider = DoubleCheck.provider(waterfall);
        DbProvider coreDbProvider = new DbProvider(coreComponent, 1);
        VariantHolder dbVariant = new VariantHolder(coreDbProvider, 22);
        // A ModuleFactory with id 1 builds a new NetworkChecker from the core module's context on
        // each get.
        ModuleFactory networkCheckerFactory = new ModuleFactory(coreDbProvider, 1);
        AppProvider coreAppProvider = new AppProvider(coreComponent, 1);
        this.settingsProvider = new SettingsProvider(coreComponent, 1);
        CacheProvider coreCacheProvider = new CacheProvider(coreComponent, 1);
        this.adNetworksProvider = DoubleCheck.provider(new NetworkRequestFactory(dbVariant, networkCheckerFactory, coreAppProvider, dbProvider, this.settingsProvider, coreCacheProvider, 2));
        this.enabledNetworksProvider = DoubleCheck.provider(new MediatorProvider(fillSettings, this.adNetworksProvider, cacheProvider, this.cachesProvider, dbProvider, appProvider, 1));
        // resultsFactory is a ComponentFactory with id 1, so resultsSource yields one shared
        // FillResults, which resultsProvider and then pendingRequestsProvider build on.
        Provider resultsSource = DoubleCheck.provider(MediatorUtils.resultsFactory);
        Provider resultsProvider = DoubleCheck.provider(new IndexedProvider(resultsSource, 1));
        Provider appVariant = DoubleCheck.provider(new VariantHolder(appProvider, 23));
        this.configProvider = DoubleCheck.provider(new ComponentWrapper(coreDbProvider, 28, appVariant, coreAppProvider));
        ComponentWrapper configWrapper = new ComponentWrapper(this.configProvider, 27, fillSettings, this.cachesProvider);
        // The request source depends on the enabled networks, the results, the request cache and
        // the config wrapper, so it comes after all of them.
        Provider requestSource = DoubleCheck.provider(new NetworkRequestFactory(this.enabledNetworksProvider, resultsProvider, requestCache, dbVariant, configWrapper, dbProvider, 3));
        this.adRequestProvider = DoubleCheck.provider(new SdkBinding(requestSource, 12, dbProvider));
        this.pendingRequestsProvider = DoubleCheck.provider(new IndexedProvider(resultsProvider, 2));
        // A ModuleFactory with id 0 calls get on coreDbProvider and returns a new ServiceHolder
        // each time; it is not wrapped in DoubleCheck.
        ModuleFactory serviceFactory = new ModuleFactory(coreDbProvider, 0);
        ModuleHolder dispatcherModule = new ModuleHolder(dispatcherComponent, 22);
        ChainFactory dispatcherChain = new ChainFactory(dispatcherModule, 11, coreDbProvider);
        // mediatorProvider takes adNetworksProvider, resultsProvider and the dispatcher chain, so
        // it is created after all three.
        this.mediatorProvider = DoubleCheck.provider(new r4_2(cacheProvider, this.adNetworksProvider, dbProvider, resultsProvider, dispatcherChain, this.settingsProvider, appProvider, 4));
        Provider waterfallSource = DoubleCheck.provider(new ServiceProvider(this.pendingRequestsProvider, requestCache, serviceFactory, this.mediatorProvider, 10));
        this.waterfallResultsProvider = DoubleCheck.provider(new LinkedFactory(waterfallSource, 22, dbProvider));
        this.fillResponseProvider = DoubleCheck.provider(new LinkedFactory(this.adNetworksProvider, 20, this.enabledNetworksProvider));
        this.requestProvider = DoubleCheck.provider(new ModuleHolder(dbProvider, 23));
        SentryBinding sentryBinding = new SentryBinding(module, 19);
        this.mediatorComponentProvider = DoubleCheck.provider(new ComponentWrapper(sentryBinding, 25, this.mediatorProvider, this.requestProvider));
        // registryProvider shares the same DoubleCheck instance as requestCacheProvider rather
        // than a new one.
        this.registryProvider = requestCache;
        // componentRef is the last provider built, joining fillSettings with the shared
        // FillCaches.
        this.componentRef = DoubleCheck.provider((Provider) new LinkedFactory(fillSettings, 21, this.cachesProvider));
    }
}
