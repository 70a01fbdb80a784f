/*
 * Maps each value the SDK persists to the string it is stored under. getKey and getRawValue return
 * the same string. If a string changes, values saved under the old string are no longer found
 * through this constant.
 */
package io.elbevia.sdk.core.internal;

public enum StorageKey {

    // ==============================
    // INFRA / VERSION
    // ==============================

    SDK_FRAMEWORK("WT.SdkFramework"),

    // LEGACY KEY
    LEGACY_SDK_ENVIRONMENT("WT.SdkEnvironment"),

    /**
     * Storage marker.
     */
    STORAGE_MARKER("WT.StorageMarker"),
    /**
     * Stored next to the framework and legacy environment keys in the infra group.
     */
    SDK_VERSION("WT.SdkVersion"),

    // ==============================
    // IDENTIFIERS
    // ==============================

    DEVICE_ID("WT.DeviceId"),

    /**
     * The string is plural, WT.InitialConfigs, unlike the constant name.
     */
    INITIAL_CONFIG("WT.InitialConfigs"),
    CONFIG("WT.Configs"),

    SDK_CLICK_SUBMIT("WT.SdkClickSubmit"),

    // ==============================
    // SESSION TIMING
    // ==============================

    SESSION_COUNT("WT.SessionCount"),

    /**
     * The constant name and the stored string differ; data is read and written under
     * WT.SessionLength.
     */
    ACTIVE_DURATION("WT.SessionLength"),

    SUB_SESSION_COUNT("WT.SubSessionCount"),

    /**
     * Stored under WT.LastInterval, not a name built from the constant.
     */
    INACTIVE_DURATION("WT.LastInterval"),

    SDK_ENABLED("WT.SdkEnabled"),

    /**
     * This constant is stored under WT.ActiveTime, while LAST_ACTIVE_TIME below uses
     * WT.InactiveTime, so check the string rather than the name when reading these values.
     */
    INACTIVE_TIME("WT.ActiveTime"),

    APP_START_TIME("WT.AppStartTime"),

    LAST_ACTIVE_TIME("WT.InactiveTime"),

    // ==============================
    // REQUEST QUEUE
    // ==============================

    REQUEST_QUEUE("WT.RequestQueue"),
    /**
     * Stored under the short form WT.ReqIndex.
     */
    REQUEST_INDEX("WT.ReqIndex"),

    // ==============================
    // AUTH
    // ==============================

    AUTH_CREDENTIALS_HASH("WT.AuthCredentialsHash"),

    // ==============================
    // INSTALL INFO
    // ==============================

    INSTALL_INFO("WT.InstallInfo"),

    /**
     * Grouped with install info and stored under WT.FirstSessionSubmit.
     */
    FIRST_SESSION_SUBMIT("WT.FirstSessionSubmit"),

    // ==============================
    // EVENTS
    // ==============================

    EVENT_COUNT("WT.EventCount"),

    // ==============================
    // PUSH NOTIFICATION
    // ==============================

    FCM_TOKEN("WT.FcmToken"),

    FIREBASE_ID("WT.FirebaseId"),

    // ==============================
    // ADVERTISING ID / INSTALL REFERRER
    // ==============================

    GAID_INFO("WT.GaIdInfo"),
    /**
     * Shares the advertising and referrer group with GAID_INFO.
     */
    REFERRER_INFO("WT.ReferrerInfo"),

    // ==============================
    // PACKAGE INFO
    // ==============================

    PACKAGES_INFO_HASH("WT.PackagesInfoHash"),

    LAST_HEARTBEAT("WT.LastHeartbeat"),

    WISE_ID("WT.WiseId"),

    // ==============================
    // CLIENT SESSION (CSI) SYSTEM
    // ==============================

    /**
     * Current client session ID (CSI).
     */
    CLIENT_SESSION_ID("WT.CSId"),

    /**
     * Next client session ID to be used.
     */
    NEXT_CLIENT_SESSION_ID("WT.NextCSId"),

    /**
     * Timestamp when the current session started.
     */
    LAST_SESSION_START("WT.LastSessionStart"),

    // ==============================
    // AUTH
    // ==============================

    AUTH_TOKEN("WT.AuthToken"),

    // ==============================
    // DEFERRED LINK / LAUNCH DATA
    // ==============================

    DEFERRED_DATA("WT.DeferredData"),
    APP_DEEPLINK("WT.AppDeeplink"),
    /**
     * The stored string carries an Is prefix that the constant name lacks.
     */
    DEFERRED_LINK_HANDLED("WT.IsDeferredLinkHandled"),
    UNMATCHED_DEEPLINKS("WT.UnmatchedDeepLinks"),

    // ==============================
    // SCREEN TRACKING
    // ==============================

    /**
     * Current screen/page count in the active client session.
     */
    SCREEN_COUNT("WT.ScreenCount"),

    LAST_SCREEN("WT.LastScreen");

    private final String rawValue;

    StorageKey(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Returns the same string as getRawValue.
     */
    public String getKey() {
        return rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
