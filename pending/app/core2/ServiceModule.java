package app.core2;

import android.content.Context;

import ads.AdContext;
import ads.AdLoader;
import assembly.TripleFactory;
import bindings.WrappingFactory;
import components.CoreComponent;
import composition.QuadFactory;
import device.DeviceInfo;
import di.CachingProvider;
import di.InstanceProvider;
import di.Lazy2;
import di.SingleProvider;
import events.ContextHolder;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import ir.tapsell.sdk.ProviderBinding;
import app.core.VariantHolder;
import requests.RequestManager;
import support.AdsManager;
import support.ContextualFactory;
import wiring.ContextFactory;
import wiring.LinkedFactory;

import okhttp3.OkHttpClient;

public final class ServiceModule implements CoreComponent {
    public final Context context;
    public final Lazy2 executor;
    public final Lazy2 moshi;
    public final Lazy2 appSecret;
    public final Lazy2 configRepository;
    public final Lazy2 dataMapper;
    public final Lazy2 taskFactory;
    public final Lazy2 sessionProvider;
    public final Lazy2 deviceInfo;
    public final Lazy2 bannerFactory;
    public final Lazy2 httpClient;
    public final Lazy2 settingsStore;

    public ServiceModule(Context context) {
        this.context = context;
        // Both factories are static fields of RequestHelper, so every ServiceModule wraps the same
        // factory objects.
        executor = CachingProvider.of(RequestHelper.requestCache);
        moshi = CachingProvider.of(RequestHelper.cache);
        InstanceProvider contextProvider = InstanceProvider.of(context);
        // This one factory feeds appSecret, configRepository, settingsStore and compositeFactory.
        ContextFactory contextFactory = new ContextFactory(moshi, 5, contextProvider);
        appSecret = SingleProvider.of(new WrappingFactory(contextFactory, 6));
        // Order matters. A provider field read before it is assigned passes null, so appSecret
        // must be set before httpClient, and settingsStore before sessionProvider and
        // compositeFactory.
        httpClient = CachingProvider.of(new LinkedFactory(contextProvider, 8, appSecret));
        configRepository = SingleProvider.of(new TripleFactory(contextProvider, 9, executor, contextFactory));
        ContextualFactory configFactory = new ContextualFactory(contextProvider, 9);
        bannerFactory = SingleProvider.of(new ProviderBinding(contextProvider, 5, configFactory));
        settingsStore = CachingProvider.of(new LinkedFactory(moshi, 9, contextFactory));
        dataMapper = CachingProvider.of(new ContextualFactory(configFactory, 8));
        sessionProvider = CachingProvider.of(new SessionFactory(settingsStore, 0));
        deviceInfo = SingleProvider.of(new DeviceFactory(executor, contextProvider, 0));
        CompositeFactory compositeFactory = new CompositeFactory(executor, appSecret, configRepository, settingsStore, 0);
        taskFactory = SingleProvider.of(new QuadFactory(configRepository, settingsStore, executor, compositeFactory, 4));
    }

    @Override
    public final ConfigStore provideConfigStore() {
        return (ConfigStore) settingsStore.get();
    }

    @Override
    public final AdsManager provideAdsManager() {
        // Builds a new AdsManager on each call. Only the ad loader comes from a provider.
        return new AdsManager(new DeviceInfo(context), new androidx.emoji2.text.n_2(context, 2), new AdContext(context), (AdLoader) bannerFactory.get(), context);
    }

    @Override
    public final MoshiFactory provideMoshi() {
        return (MoshiFactory) moshi.get();
    }

    @Override
    public final PrefsHolder provideSettings() {
        // Builds a new PrefsHolder on each call.
        return new PrefsHolder((MoshiFactory) moshi.get(), context);
    }

    @Override
    public final ContextHolder provideEventSender() {
        return (ContextHolder) configRepository.get();
    }

    @Override
    public final VariantHolder provideNetworkHelper() {
        return new VariantHolder((OkHttpClient) httpClient.get());
    }

    @Override
    public final RequestManager provideRequestManager() {
        // Each cast fails with ClassCastException at call time if a provider yields another type.
        return new RequestManager((Dispatcher2) executor.get(), (TaskIdHolder) appSecret.get(), (ContextHolder) configRepository.get(), (ConfigStore) settingsStore.get());
    }
}
