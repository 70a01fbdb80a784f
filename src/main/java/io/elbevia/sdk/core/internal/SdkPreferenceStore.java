/*
 * Keeps the SDK's persisted state in one private SharedPreferences file. Simple values are stored
 * as primitives or strings, and structured objects are serialized to JSON by a Gson instance that
 * has a custom adapter for WTStoreName. The constructor first runs restoreBackupCheck, which wipes
 * data that came back from a device backup, and only then keeps the preferences and builds Gson.
 * Writes go through apply, except the wipe in restoreBackupCheck, which commits. JSON getters
 * return null when the key is missing or the stored text fails to decode, and the methods near the
 * end are aliases of the basic accessors.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.TreeTypeAdapter;

import io.elbevia.sdk.core.models.WTInitialConfig;
import io.elbevia.sdk.core.models.WTScreen;
import io.elbevia.sdk.core.models.WTStoreName;
import io.elbevia.sdk.core.models.WTStoreNameTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

// SharedPreferences-backed store for the SDK's persisted state.
public final class SdkPreferenceStore {

    public static final SdkInstanceProvider Companion = new SdkInstanceProvider();

    /**
     * Volatile, so a store assigned on one thread is visible to other threads without locking.
     */
    public static volatile SdkPreferenceStore instance;

    public final SharedPreferences prefs;
    /**
     * prefs and preferences are two references to the same SharedPreferences object.
     */
    public final SharedPreferences preferences;
    public final Gson gson;
    public final Lazy deferredInit;

    public SdkPreferenceStore(Context context) {
        Context ctx = context;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences p = ctx.getSharedPreferences("ElbeViaPrefs", 0);
        // Runs before the fields are assigned, so every later read sees preferences already
        // cleared of restored data.
        restoreBackupCheck(ctx, p);
        this.prefs = p;
        this.preferences = p;
        GsonBuilder builder = new GsonBuilder();
        WTStoreNameTypeAdapter adapter = new WTStoreNameTypeAdapter();
        boolean z = (Object) adapter instanceof JsonSerializer;
        boolean z2 = true;
        // Follows GsonBuilder.registerTypeAdapter: a tree-based factory is added only when the
        // adapter implements JsonSerializer or JsonDeserializer.
        if (!(z ? true : (Object) adapter instanceof JsonDeserializer)) {
            z2 = false;
        }
        if (z || z2) {
            builder.registerTypeAdapterFactory(com.google.gson.internal.bind.TreeTypeAdapter.newFactory(TypeToken.get((Type) WTStoreName.class), adapter));
        }
        // The streaming factory is always added and binds the adapter to exactly the WTStoreName
        // type.
        builder.registerTypeAdapterFactory(com.google.gson.internal.bind.TypeAdapters.newFactory(TypeToken.get(WTStoreName.class), adapter));
        Gson create = builder.create();
        this.gson = create;
        // Created last and evaluated only on first access, so prefs and gson are already set when
        // it runs.
        this.deferredInit = LazyKt.lazy(new DefaultSessionFactory(this));
    }

    // The marker file lives in no-backup storage, so data whose marker is missing came from a backup restore.
    public static void restoreBackupCheck(Context context, SharedPreferences prefs) {
        try {
            File marker = new File(context.getNoBackupFilesDir(), "elbevia_storage.marker");
            // A fresh install has the flag false, so nothing is cleared. Restored data has the
            // flag true but no marker file and is wiped. A normal relaunch has both the flag and
            // the marker and keeps its data.
            if (prefs.getBoolean(StorageKey.STORAGE_MARKER.getRawValue(), false) && !marker.exists()) {
                // commit writes the wipe synchronously before the next edit sets the flag again.
                prefs.edit().clear().commit();
                WTLogger.logWarning(WTLogger.Companion.getInstance(), "SDK data restored from a backup was discarded, starting as a new install", null, true, 2);
            }
            if (!marker.exists()) {
                marker.createNewFile();
            }
            // The flag is set only when the marker file really exists; if creating it failed, the
            // flag stays unset, so the next launch is not taken for a restore.
            if (marker.exists()) {
                // Each successful check also removes the legacy environment key.
                prefs.edit()
                        .putBoolean(StorageKey.STORAGE_MARKER.getRawValue(), true)
                        .remove(StorageKey.LEGACY_SDK_ENVIRONMENT.getRawValue())
                        .apply();
            }
        } catch (Throwable e) {
            // Any failure, such as an IOException from createNewFile, is only logged; construction
            // continues with the stored data as it is.
            WTLogger.logWarning(WTLogger.Companion.getInstance(), "Backup restore check failed: " + e, null, true, 2);
        }
    }

    /**
     * A null value removes the key, so a later read with a null default returns null again.
     */
    public final void putStringOrRemove(String rawKey, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(rawKey);
        } else {
            editor.putString(rawKey, value);
        }
        editor.apply();
    }

    public final void putValue(StorageKey key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key.getRawValue());
        } else {
            // Objects are stored as their Gson JSON text, and the typed getters below decode that
            // text with the same Gson instance.
            String raw = gson.toJson(value);
            editor.putString(key.getRawValue(), raw);
        }
        editor.apply();
    }

    public final void setNextClientSessionId(String str) {
        prefs.edit().putString(StorageKey.NEXT_CLIENT_SESSION_ID.getRawValue(), str).apply();
    }

    public final void setUnmatchedDeeplinks(List arrayList) {
        // Joins the entries with commas and no length limit, mapping each element through
        // DeeplinkJoinTransform; getUnmatchedDeeplinks splits on the same separator.
        prefs.edit().putString(StorageKey.UNMATCHED_DEEPLINKS.getRawValue(), kotlin.collections.CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", DeeplinkJoinTransform.INSTANCE)).apply();
    }

    public final String getNextClientSessionId() {
        // Returns null when no next session id has been stored.
        return prefs.getString(StorageKey.NEXT_CLIENT_SESSION_ID.getRawValue(), null);
    }

    public final boolean isSdkEnabled() {
        SharedPreferences prefs = this.prefs;
        // False until setSdkEnabled(true) is stored, and false again after clearAll.
        return prefs.getBoolean(StorageKey.SDK_ENABLED.getRawValue(), false);
    }

    public final void setSdkEnabled(boolean z) {
        prefs.edit().putBoolean(StorageKey.SDK_ENABLED.getRawValue(), z).apply();
    }

    public final int getSessionCount() {
        SharedPreferences prefs = this.prefs;
        // Defaults to 1, not 0, when no count has been stored.
        return prefs.getInt(StorageKey.SESSION_COUNT.getRawValue(), 1);
    }

    public final void setSessionCount(int i) {
        prefs.edit().putInt(StorageKey.SESSION_COUNT.getRawValue(), i).apply();
    }

    public final int getSubSessionCount() {
        SharedPreferences prefs = this.prefs;
        // Also starts from 1 when the key is absent.
        return prefs.getInt(StorageKey.SUB_SESSION_COUNT.getRawValue(), 1);
    }

    public final void setSubSessionCount(int i) {
        prefs.edit().putInt(StorageKey.SUB_SESSION_COUNT.getRawValue(), i).apply();
    }

    // Stored as a comma-separated string; entries are trimmed and blanks dropped.
    public final List<String> getUnmatchedDeeplinks() {
        // For the stored text " a, ,b", splitting gives " a", " " and "b", trimming gives a, an
        // empty string and b, and the result is [a, b]; a missing key gives an empty list.
        String string = prefs.getString(StorageKey.UNMATCHED_DEEPLINKS.getRawValue(), null);
        if (string != null) {
            Iterable parts = kotlin.text.StringsKt.split(string, new String[]{","}, false, 0);
            ArrayList trimmed = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                trimmed.add(kotlin.text.StringsKt.trim((CharSequence) part).toString());
            }
            ArrayList nonEmpty = new ArrayList<>();
            int size = trimmed.size();
            int i = 0;
            while (i < size) {
                Object element = trimmed.get(i);
                i++;
                if (((String) element).length() > 0) {
                    nonEmpty.add(element);
                }
            }
            return nonEmpty;
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    public final String getSdkFramework() {
        // Falls back to native when nothing is stored, so getPlatformName then returns
        // android_native.
        String framework = prefs.getString(StorageKey.SDK_FRAMEWORK.getRawValue(), "native");
        return framework;
    }

    public final void setSdkFramework(String str) {
        prefs.edit().putString(StorageKey.SDK_FRAMEWORK.getRawValue(), str).apply();
    }

    public final String getPlatformName() {
        // Always prefixes android_ to the stored or default framework value.
        return "android_" + getSdkFramework();
    }

    public final String getSdkVersion() {
        // Falls back to the built-in version literal when no version has been saved.
        String version = prefs.getString(StorageKey.SDK_VERSION.getRawValue(), "3.1.0");
        return version;
    }

    public final void setSdkVersion(String str) {
        prefs.edit().putString(StorageKey.SDK_VERSION.getRawValue(), str).apply();
    }

    public final String getWiseId() {
        return prefs.getString(StorageKey.WISE_ID.getRawValue(), null);
    }

    public final void setWiseId(String str) {
        prefs.edit().putString(StorageKey.WISE_ID.getRawValue(), str).apply();
    }

    public final void setAuthToken(String str) {
        prefs.edit().putString(StorageKey.AUTH_TOKEN.getRawValue(), str).apply();
    }

    public final String getAuthToken() {
        return prefs.getString(StorageKey.AUTH_TOKEN.getRawValue(), null);
    }

    public final void clearAll() {
        // Removes every key, including the storage marker flag, and writes asynchronously; the
        // marker file stays, so the next restoreBackupCheck keeps data and sets the flag again.
        prefs.edit().clear().apply();
    }

    public final String getClientSessionId() {
        return prefs.getString(StorageKey.CLIENT_SESSION_ID.getRawValue(), null);
    }

    public final void setClientSessionId(String str) {
        prefs.edit().putString(StorageKey.CLIENT_SESSION_ID.getRawValue(), str).apply();
    }

    public final long getInactiveDuration() {
        // Both durations default to 0 when they have never been saved.
        return prefs.getLong(StorageKey.INACTIVE_DURATION.getRawValue(), 0L);
    }

    public final void setInactiveDuration(long j) {
        prefs.edit().putLong(StorageKey.INACTIVE_DURATION.getRawValue(), j).apply();
    }

    public final String getLastSessionStart() {
        return prefs.getString(StorageKey.LAST_SESSION_START.getRawValue(), null);
    }

    public final void setLastSessionStart(String str) {
        prefs.edit().putString(StorageKey.LAST_SESSION_START.getRawValue(), str).apply();
    }

    public final long getActiveDuration() {
        return prefs.getLong(StorageKey.ACTIVE_DURATION.getRawValue(), 0L);
    }

    public final void setActiveDuration(long j) {
        prefs.edit().putLong(StorageKey.ACTIVE_DURATION.getRawValue(), j).apply();
    }

    public final Long getLastHeartbeat() {
        // Returns null rather than 0 when no heartbeat is stored, so a missing value can be told
        // apart from a zero timestamp.
        return PreferencesUtils.getNullableLong(prefs, StorageKey.LAST_HEARTBEAT.getRawValue());
    }

    public final void setLastHeartbeat(Long l) {
        // A null argument removes the key, which keeps the getter's null result consistent; the
        // same pattern is used for the active time, inactive time and app start time.
        SharedPreferences.Editor editor = prefs.edit();
        if (l != null) {
            editor.putLong(StorageKey.LAST_HEARTBEAT.getRawValue(), l);
        } else {
            editor.remove(StorageKey.LAST_HEARTBEAT.getRawValue());
        }
        editor.apply();
    }

    public final Long getLastActiveTime() {
        return PreferencesUtils.getNullableLong(prefs, StorageKey.LAST_ACTIVE_TIME.getRawValue());
    }

    public final void setLastActiveTime(Long l) {
        SharedPreferences.Editor editor = prefs.edit();
        if (l != null) {
            editor.putLong(StorageKey.LAST_ACTIVE_TIME.getRawValue(), l);
        } else {
            editor.remove(StorageKey.LAST_ACTIVE_TIME.getRawValue());
        }
        editor.apply();
    }

    public final void setInactiveTime(Long l) {
        SharedPreferences.Editor editor = prefs.edit();
        if (l != null) {
            editor.putLong(StorageKey.INACTIVE_TIME.getRawValue(), l);
        } else {
            editor.remove(StorageKey.INACTIVE_TIME.getRawValue());
        }
        editor.apply();
    }

    public final void setAppStartTime(Long l) {
        SharedPreferences.Editor editor = prefs.edit();
        if (l != null) {
            editor.putLong(StorageKey.APP_START_TIME.getRawValue(), l);
        } else {
            editor.remove(StorageKey.APP_START_TIME.getRawValue());
        }
        editor.apply();
    }

    public final boolean isDeferredLinkHandled() {
        // Defaults to false, so a deferred link counts as unhandled until markDeferredLinkHandled
        // runs.
        return prefs.getBoolean(StorageKey.DEFERRED_LINK_HANDLED.getRawValue(), false);
    }

    public final void markDeferredLinkHandled() {
        prefs.edit().putBoolean(StorageKey.DEFERRED_LINK_HANDLED.getRawValue(), true).apply();
    }

    public final void setFcmToken(String str) {
        prefs.edit().putString(StorageKey.FCM_TOKEN.getRawValue(), str).apply();
    }

    public final String getFcmToken() {
        return prefs.getString(StorageKey.FCM_TOKEN.getRawValue(), null);
    }

    public final void setAppDeeplink(String str) {
        prefs.edit().putString(StorageKey.APP_DEEPLINK.getRawValue(), str).apply();
    }

    public final void setScreenCount(int i) {
        prefs.edit().putInt(StorageKey.SCREEN_COUNT.getRawValue(), i).apply();
    }

    public final void setEventCount(int i) {
        prefs.edit().putInt(StorageKey.EVENT_COUNT.getRawValue(), i).apply();
    }

    public final void setConfig(WTConfig wTConfig) {
        putValue(StorageKey.CONFIG, wTConfig);
    }

    /**
     * Returns null both when the key is missing and when decoding throws; the error is logged with
     * the key's enum name and is not rethrown.
     */
    public final WTConfig getConfig() {
        StorageKey key = StorageKey.CONFIG;
        Object value = null;
        String string = prefs.getString(key.getRawValue(), null);
        if (string != null) {
            try {
                value = gson.fromJson(string, WTConfig.class);
            } catch (Throwable e) {
                WTLogger.logError(WTLogger.Companion.getInstance(), "Error in JsonDecoding for key '" + key.name() + "': " + e, null, e, false, 10);
            }
        }
        return (WTConfig) value;
    }

    public final void setDeferredData(WTDeferredLookup deferredLookup) {
        putValue(StorageKey.DEFERRED_DATA, deferredLookup);
    }

    /**
     * Same decode-or-null pattern as getConfig, applied to the deferred lookup key.
     */
    public final WTDeferredLookup getDeferredData() {
        StorageKey key = StorageKey.DEFERRED_DATA;
        Object value = null;
        String string = prefs.getString(key.getRawValue(), null);
        if (string != null) {
            try {
                value = gson.fromJson(string, WTDeferredLookup.class);
            } catch (Throwable e) {
                WTLogger.logError(WTLogger.Companion.getInstance(), "Error in JsonDecoding for key '" + key.name() + "': " + e, null, e, false, 10);
            }
        }
        return (WTDeferredLookup) value;
    }

    /**
     * Decodes the stored install info and returns null on a missing key or bad JSON.
     */
    public final InstallInfo getInstallInfo() {
        StorageKey key = StorageKey.INSTALL_INFO;
        Object value = null;
        String string = prefs.getString(key.getRawValue(), null);
        if (string != null) {
            try {
                value = gson.fromJson(string, InstallInfo.class);
            } catch (Throwable e) {
                WTLogger.logError(WTLogger.Companion.getInstance(), "Error in JsonDecoding for key '" + key.name() + "': " + e, null, e, false, 10);
            }
        }
        return (InstallInfo) value;
    }

    public final WTReferrerInfo getReferrerInfo() {
        StorageKey key = StorageKey.REFERRER_INFO;
        Object value = null;
        String string = prefs.getString(key.getRawValue(), null);
        if (string != null) {
            try {
                value = gson.fromJson(string, WTReferrerInfo.class);
            } catch (Throwable e) {
                WTLogger.logError(WTLogger.Companion.getInstance(), "Error in JsonDecoding for key '" + key.name() + "': " + e, null, e, false, 10);
            }
        }
        return (WTReferrerInfo) value;
    }

    /**
     * Decodes the TrackingInfo saved under GAID_INFO, the same type the advertising id job
     * produces.
     */
    public final TrackingInfo getGaidInfo() {
        StorageKey key = StorageKey.GAID_INFO;
        Object value = null;
        String string = prefs.getString(key.getRawValue(), null);
        if (string != null) {
            try {
                value = gson.fromJson(string, TrackingInfo.class);
            } catch (Throwable e) {
                WTLogger.logError(WTLogger.Companion.getInstance(), "Error in JsonDecoding for key '" + key.name() + "': " + e, null, e, false, 10);
            }
        }
        return (TrackingInfo) value;
    }

    /**
     * Decodes the last stored screen; a decode failure is logged and read as no screen.
     */
    public final WTScreen getLastScreen() {
        StorageKey key = StorageKey.LAST_SCREEN;
        Object value = null;
        String string = prefs.getString(key.getRawValue(), null);
        if (string != null) {
            try {
                value = gson.fromJson(string, WTScreen.class);
            } catch (Throwable e) {
                WTLogger.logError(WTLogger.Companion.getInstance(), "Error in JsonDecoding for key '" + key.name() + "': " + e, null, e, false, 10);
            }
        }
        return (WTScreen) value;
    }

    public final WTInitialConfig getInitialConfig() {
        StorageKey key = StorageKey.INITIAL_CONFIG;
        Object value = null;
        String string = prefs.getString(key.getRawValue(), null);
        if (string != null) {
            try {
                value = gson.fromJson(string, WTInitialConfig.class);
            } catch (Throwable e) {
                WTLogger.logError(WTLogger.Companion.getInstance(), "Error in JsonDecoding for key '" + key.name() + "': " + e, null, e, false, 10);
            }
        }
        return (WTInitialConfig) value;
    }

    public final void setAuthCredentialsHash(String str) {
        prefs.edit().putString(StorageKey.AUTH_CREDENTIALS_HASH.getRawValue(), str).apply();
    }

    public final void setPackagesInfoHash(String str) {
        prefs.edit().putString(StorageKey.PACKAGES_INFO_HASH.getRawValue(), str).apply();
    }

    public final void setFirebaseId(String str) {
        prefs.edit().putString(StorageKey.FIREBASE_ID.getRawValue(), str).apply();
    }

    /**
     * Only sets the flag to true; within this class, only clearAll removes it.
     */
    public final void markSdkClickSubmitted() {
        prefs.edit().putBoolean(StorageKey.SDK_CLICK_SUBMIT.getRawValue(), true).apply();
    }

    public final void markFirstSessionSubmitted() {
        prefs.edit().putBoolean(StorageKey.FIRST_SESSION_SUBMIT.getRawValue(), true).apply();
    }

    /**
     * From here on, each method delegates directly to a basic accessor and adds no logic.
     */
    public final boolean isEnabled() {
        return isSdkEnabled();
    }

    public final void setEnabled(boolean enabled) {
        setSdkEnabled(enabled);
    }

    public final WTConfig wtConfig() {
        return getConfig();
    }

    public final TrackingInfo trackingInfo() {
        // Alias that reads the same GAID_INFO entry as getGaidInfo.
        return getGaidInfo();
    }

    public final WTDeferredLookup deferredLookup() {
        return getDeferredData();
    }

    public final WTReferrerInfo referrerInfo() {
        return getReferrerInfo();
    }

    public final String pushToken() {
        // Alias for getFcmToken, reading the same key.
        return getFcmToken();
    }

    public final void clearData() {
        clearAll();
    }

    public final String getCsId() {
        return getClientSessionId();
    }

    public final String getFramework() {
        return getSdkFramework();
    }

    /**
     * Shares the CLIENT_SESSION_ID key with getClientSessionId and getCsId, so all three return
     * the same value and setAppInstanceId overwrites the client session id.
     */
    public final String getAppInstanceId() {
        return getClientSessionId();
    }

    public final void setAppInstanceId(String id) {
        setClientSessionId(id);
    }

    public final void saveLaunchTime(Long time) {
        // Stores the launch time under APP_START_TIME, and a null value removes it.
        setAppStartTime(time);
    }
}
