/*
 * Builds the session and app parameter map that is sent with SDK requests. Values come from
 * SdkPreferenceStore (initial config, session ids, stored device id, framework), the package
 * manager and the current clock. They are then packed into a fixed-order list of pairs.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import kotlin.collections.MapsKt;

import io.elbevia.sdk.core.models.WTInitialConfig;

import java.util.Date;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

/**
 * Collects session and app metadata as key/value parameters.
 */
public final class ParamsBuilder extends DeviceInfoCollector {

    public final Context context5;
    public final String deeplink;
    public final SdkPreferenceStore settings;

    public ParamsBuilder(final Context context1, final SdkPreferenceStore settings1, final String deeplink1) {
        // The constructor arguments pass through to DeviceInfoCollector; the literal 4 is
        // forwarded unchanged.
        super(context1, settings1, 4);

        // getClass is used only as a null check: a null context or settings throws
        // NullPointerException here.
        context1.getClass();
        settings1.getClass();

        this.context5 = context1;
        this.deeplink = deeplink1;
        this.settings = settings1;
    }

    /**
     * Get session metadata parameters.
     * @return a map of parameters.
     */
    @Override
    public final Object execute(boolean applyUserPrivacyControl, Continuation completion) {
        // The constructor accepts a null deeplink, but execute throws NullPointerException at the
        // next line if it is null.
        String remote = deeplink;
        remote.getClass();

        WTInitialConfig readConfig = settings.getInitialConfig();
        readConfig.getClass();

        String clientSessionId = settings.getClientSessionId();
        clientSessionId.getClass();

        String wiseId = settings.getWiseId();
        wiseId.getClass();

        // DEVICE_ID is read straight from the preferences with a null default; a missing id
        // becomes "" in the map.
        String deviceId = settings.prefs.getString(StorageKey.DEVICE_ID.getRawValue(), null);

        // Uses the context field inherited from the superclass, not context5.
        String packageName = context.getPackageName();
        packageName.getClass();

        // versionName may be null, and it is replaced by "" below.
        String versionName = getPackageInfo2().versionName;

        // Kotlin mapOf keeps insertion order, so the keys appear in this order; sdk_requested_at
        // is taken at call time, so each call yields a new value.
        final Pair[] params = new Pair[] {
                new Pair("cs_id", clientSessionId),
                new Pair("wise_id", wiseId),
                new Pair("uuid", deviceId == null ? "" : deviceId),
                new Pair("client_secret", readConfig.getClientSecret()),
                new Pair("app_token", readConfig.getAppToken()),
                new Pair("store_name", readConfig.getStoreName().getValue()),
                new Pair("platform", "android"),
                new Pair("framework", settings.getSdkFramework()),
                new Pair("package_name", packageName),
                new Pair("app_version", versionName == null ? "" : versionName),
                new Pair("sdk_requested_at", DateFormatter.formatTimestamp(new Date())),
                new Pair("deeplink", remote)
        };

        // The map is returned directly; this method never suspends.
        return MapsKt.mapOf(params);
    }
}
