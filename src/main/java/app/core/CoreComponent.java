package app.core;

import androidx.room.y_2;

import app.context.ContextHolder;
import app.core2.PrefsHolder;

import ir.tapsell.mediation.core.moshi.MoshiFactory;

import requests.RequestManager;

import support.AdsManager;

import app.core2.Dispatcher2;
import common.TaggedAdapter;
import core.TrackingRecord;
import device.DeviceInfo;
import dagger.internal.Provider;

/**
 * The core component the other SDK components are built from; ServiceModule is its
 * implementation.
 */
public interface CoreComponent {

    y_2 provideConfigStore();

    AdsManager provideAdsManager();

    MoshiFactory provideMoshi();

    PrefsHolder provideSettings();

    ContextHolder provideEventSender();

    TaggedAdapter provideNetworkHelper();

    RequestManager provideRequestManager();

    /** The device information that the SDK's config and user-id requests carry. */
    DeviceInfo getRequestExecutor();

    /** The SDK's request executor. */
    Dispatcher2 getExecutor();

    /** The SDK config store. */
    Provider<y_2> getSettingsStore();

    Provider<MoshiFactory> getMoshiFactory();

    /** Creates the SDK's Retrofit services over its OkHttpClient. */
    TaggedAdapter getNetworkHelper();

    /** The SDK config as the config fetch updates it. */
    Provider<TrackingRecord> getTaskFactory();
}
