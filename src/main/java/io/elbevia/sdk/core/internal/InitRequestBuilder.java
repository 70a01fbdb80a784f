/*
 * Produces the field map for a request from stored SDK preferences and package data: execute reads
 * ids and the initial config from the store, adds app and device details, and tags the map with
 * the trigger. withTrigger makes a new builder with a different trigger, since the trigger field
 * is final.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import io.elbevia.sdk.core.models.WTInitialConfig;

import java.util.Date;
import java.util.Objects;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlin.collections.MapsKt;

/**
 * Builds the request fields (ids, credentials, app info and trigger) from the SDK preferences and
 * the device data of {@link DeviceInfoCollector}.
 */
public final class InitRequestBuilder extends DeviceInfoCollector {

  public final Context context;
  public final SdkPreferenceStore store;
  public final String trigger;

  public InitRequestBuilder(Context context, SdkPreferenceStore store, String trigger) {
    super(context, store, 4);
    this.context = context;
    this.store = store;
    this.trigger = trigger;
  }

  @Override
  public final Object execute(boolean force, Continuation continuation) {
    // Throws NullPointerException before reading anything when no trigger was given; a missing
    // initial config, cs_id or wise_id below fails the same way.
    Objects.requireNonNull(this.trigger);
    WTInitialConfig config = Objects.requireNonNull(store.getInitialConfig());
    String csId = Objects.requireNonNull(store.getCsId());
    String wiseId = Objects.requireNonNull(store.getWiseId());
    // The device id is read raw from prefs and may be absent; it then becomes an empty string
    // instead of failing.
    String deviceId = store.prefs.getString(StorageKey.DEVICE_ID.getRawValue(), null);
    // The map is returned directly without suspending, and app_version falls back to an empty
    // string when the package has no versionName.
    return MapsKt.mapOf(
        new Pair("cs_id", csId),
        new Pair("wise_id", wiseId),
        new Pair("uuid", deviceId == null ? "" : deviceId),
        new Pair("client_secret", config.getClientSecret()),
        new Pair("app_token", config.getAppToken()),
        new Pair("store_name", config.getStoreName().getValue()),
        new Pair("platform", "android"),
        new Pair("framework", store.getFramework()),
        new Pair("package_name", Objects.requireNonNull(context.getPackageName())),
        new Pair("app_version", getPackageInfo().versionName != null ? getPackageInfo().versionName : ""),
        new Pair("sdk_requested_at", DateFormatter.formatTimestamp(new Date())),
        new Pair("trigger", this.trigger));
  }

  public final InitRequestBuilder withTrigger(String trigger) {
    return new InitRequestBuilder(context, store, trigger);
  }
}
