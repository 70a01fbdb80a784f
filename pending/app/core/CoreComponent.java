package app.core;

import androidx.room.y_2;

import app.context.ContextHolder;
import app.core2.PrefsHolder;

import ir.tapsell.mediation.core.moshi.MoshiFactory;

import requests.RequestManager;

import support.AdsManager;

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

    VariantHolder provideNetworkHelper();

    RequestManager provideRequestManager();
}
