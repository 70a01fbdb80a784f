/*
 * Hand-written Dagger component that wires the core SDK services. The constructor creates the
 * providers in dependency order: each factory receives providers built on the lines above it.
 * DoubleCheck providers memoize with locking and build at most once, while SingleCheck providers
 * cache without locking and may build more than once under races. The accessors either return a
 * provider's cached value, hand out the provider itself, or build a new object on each call from
 * cached dependencies.
 */
package app.core2;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import android.content.Context;

import androidx.room.y_2;

import ads.AdContext;
import ads.AdLoader;
import assembly.TripleFactory;
import bindings.WrappingFactory;
import app.core.CoreComponent;
import composition.QuadFactory;
import device.DeviceInfo;
import app.context.ContextHolder;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import ir.tapsell.sdk.SdkBinding;
import common.TaggedAdapter;
import requests.RequestManager;
import support.AdsManager;
import support.ContextualFactory;
import wiring.ContextFactory;
import app.fid.FidStore;

import okhttp3.OkHttpClient;

import common.TaggedAdapter;
import core.TrackingRecord;
import helpers.GoogleServicesHelper;
import app.logging.Logger;
import sdkcore.LogHandler;
import sdkcore.ManifestConfig;

public final class ServiceModule implements CoreComponent {
    /**
     * Application context used by the lambda-built helpers and by the objects built anew in the
     * accessors.
     */
    public final Context context;
    public final Provider executor;
    public final Provider moshi;
    public final Provider appSecret;
    public final Provider configRepository;
    public final Provider dataMapper;
    public final Provider taskFactory;
    public final Provider sessionProvider;
    public final Provider deviceInfo;
    public final Provider bannerFactory;
    public final Provider httpClient;
    public final Provider settingsStore;
    public final Provider<ManifestConfig> manifestChecker;
    public final Provider<LogHandler> logHandler;
    public final Provider<WorkManagerInitializer> workerManagerInitChecker;
    public final Provider<GoogleServicesHelper> googleServicesHelper;
    public final Provider<TrackingRecord> tapsellConfigProvider;

    /**
     * Reordering these lines breaks construction, since a factory would be handed a provider field
     * that is still null. For example, httpClient needs appSecret to exist first.
     */
    public ServiceModule(Context context) {
        this.context = context;
        executor = DoubleCheck.provider(RequestHelper.requestCache);
        moshi = DoubleCheck.provider(RequestHelper.cache);
        // Wraps the context so factories can take it as a Provider like any other dependency.
        Provider contextProvider = InstanceFactory.create(context);
        // contextFactory and configFactory are passed on unwrapped; only the providers stored in
        // fields are memoized here.
        ContextFactory contextFactory = new ContextFactory(moshi, 5, contextProvider);
        appSecret = SingleCheck.provider(new WrappingFactory(contextFactory, 6));
        httpClient = DoubleCheck.provider(new FidStore(contextProvider, 8, appSecret));
        configRepository = SingleCheck.provider(new TripleFactory(contextProvider, 9, executor, contextFactory));
        ContextualFactory configFactory = new ContextualFactory(contextProvider, 9);
        bannerFactory = SingleCheck.provider(new SdkBinding(contextProvider, 5, configFactory));
        settingsStore = DoubleCheck.provider(new FidStore(moshi, 9, contextFactory));
        dataMapper = DoubleCheck.provider(new ContextualFactory(configFactory, 8));
        sessionProvider = DoubleCheck.provider(new SessionFactory(settingsStore, 0));
        deviceInfo = SingleCheck.provider(new DeviceFactory(executor, contextProvider, 0));
        CompositeFactory compositeFactory = new CompositeFactory(executor, appSecret, configRepository, settingsStore, 0);
        taskFactory = SingleCheck.provider(new QuadFactory(configRepository, settingsStore, executor, compositeFactory, 4));
        // These are casts of existing providers, not new ones, so they share cached instances with
        // dataMapper and taskFactory. The generic cast is unchecked, so the element type is only
        // checked when a caller uses the value from get().
        manifestChecker = (Provider<ManifestConfig>) dataMapper;
        tapsellConfigProvider = (Provider<TrackingRecord>) taskFactory;
        // The handler is registered with Logger inside the factory, and DoubleCheck makes that
        // registration happen at most once per module.
        logHandler = DoubleCheck.provider((Provider<LogHandler>) () -> {
            LogHandler handler = new LogHandler();
            Logger.instance.addListener(handler);
            return handler;
        });
        // Both helpers are built lazily on their first get, then reused.
        workerManagerInitChecker = DoubleCheck.provider((Provider<WorkManagerInitializer>) () -> new WorkManagerInitializer(context));
        googleServicesHelper = DoubleCheck.provider((Provider<GoogleServicesHelper>) () -> new GoogleServicesHelper(context));
    }

    @Override
    public final y_2 provideConfigStore() {
        return (y_2) settingsStore.get();
    }

    @Override
    public final AdsManager provideAdsManager() {
        // A new AdsManager is built on each call, with new DeviceInfo, AdContext and helper
        // objects; only the banner factory's value is shared.
        return new AdsManager(new DeviceInfo(context), new androidx.emoji2.text.n_2(context, 2), new AdContext(context), (AdLoader) bannerFactory.get(), context);
    }

    @Override
    public final MoshiFactory provideMoshi() {
        return (MoshiFactory) moshi.get();
    }

    @Override
    public final PrefsHolder provideSettings() {
        // Each call returns a separate PrefsHolder, so two callers do not share pending values or
        // removed keys; dataStore delegates here.
        return new PrefsHolder((MoshiFactory) moshi.get(), context);
    }

    public final PrefsHolder dataStore() {
        return provideSettings();
    }

    public final MoshiFactory moshi() {
        return provideMoshi();
    }

    @Override
    public final ContextHolder provideEventSender() {
        return (ContextHolder) configRepository.get();
    }

    @Override
    public final TaggedAdapter provideNetworkHelper() {
        // A new adapter is built on each call around the single cached OkHttpClient;
        // getNetworkHelper does the same.
        return new TaggedAdapter((OkHttpClient) httpClient.get(), 0);
    }

    @Override
    public final RequestManager provideRequestManager() {
        // A new RequestManager is built on each call from four cached provider values.
        return new RequestManager((Dispatcher2) executor.get(), (TaskIdHolder) appSecret.get(), (ContextHolder) configRepository.get(), (y_2) settingsStore.get());
    }

    @Override
    public final DeviceInfo getRequestExecutor() {
        // Returns the cached value of the deviceInfo provider.
        return (DeviceInfo) deviceInfo.get();
    }

    @Override
    public final Dispatcher2 getExecutor() {
        return (Dispatcher2) executor.get();
    }

    @Override
    public final Provider<y_2> getSettingsStore() {
        // Hands out the provider itself, so the caller can defer or repeat get and still receive
        // the cached store.
        return (Provider<y_2>) settingsStore;
    }

    @Override
    public final Provider<MoshiFactory> getMoshiFactory() {
        return (Provider<MoshiFactory>) moshi;
    }

    @Override
    public final TaggedAdapter getNetworkHelper() {
        return new TaggedAdapter(httpClient.get(), 0);
    }

    @Override
    public final Provider<TrackingRecord> getTaskFactory() {
        return (Provider<TrackingRecord>) taskFactory;
    }
}
