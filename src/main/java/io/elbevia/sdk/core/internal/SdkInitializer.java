/*
 * Entry point that wires the SDK together. The constructor obtains the shared ConfigFetcher, the
 * tracker and the preference store. initialize sets up diagnostics, logs a session_start summary,
 * validates the app token and client secret, persists the config, launches asynchronous
 * initialization and then prepares the tracker's IDs, install info and lifecycle hooks before
 * starting the lifecycle manager. startTracking waits for the initialized flag by relaunching
 * itself up to an attempt limit, and then starts the tracker once. shutdown stops the lifecycle
 * work, the heartbeat and the screen debounce state, and clears the flag.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import io.elbevia.sdk.core.models.WTInitialConfig;
import io.elbevia.sdk.core.models.WTLogLevel;
import io.elbevia.sdk.core.models.WTUserEnvironment;
import io.elbevia.sdk.core.screen.WTScreenAutoTrackingConfig;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class SdkInitializer {
    /**
     * Read by startTracking to decide between retrying and starting; initialize returns early when
     * it is set, and shutdown clears it.
     */
    public boolean initialized;
    public final Context context;
    public final ConfigFetcher configStore;
    public final TrackerCore tracker;
    public final SdkPreferenceStore preferenceStore;

    /**
     * The ConfigFetcher singleton is created with double-checked locking on ConfigFetcher.lock, so
     * concurrent constructors share one instance built from the application context.
     */
    public SdkInitializer(Context context) {
        context.getClass();
        this.context = context;
        ConfigFetcherProvider lock = ConfigFetcher.lock;
        ConfigFetcher instance = ConfigFetcher.instance;
        if (instance == null) {
            synchronized (lock) {
                instance = ConfigFetcher.instance;
                if (instance == null) {
                    instance = new ConfigFetcher(Objects.requireNonNull(context.getApplicationContext()));
                    ConfigFetcher.instance = instance;
                }
            }
        }
        this.configStore = instance;
        this.tracker = TrackerCore.lock.getTrackerInstance(context);
        this.preferenceStore = SdkPreferenceStore.Companion.getInstance(context);
    }

    public final ConfigFetcher getConfigurationLoader() {
        return configStore;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * Starts the retry sequence from attempt 0.
     */
    public final void startTracking() {
        startTracking(0);
    }

    public final void initialize(WTInitialConfig config) {
        config.getClass();
        String sdkVersion = this.preferenceStore.getSdkVersion();
        String sdkFramework = this.preferenceStore.getSdkFramework();
        LinkedHashMap disabledNotice = null;
        try {
            // Diagnostics setup is wrapped so that any failure leaves telemetry disabled instead
            // of breaking initialization.
            TelemetryLogger.sdkVersion = sdkVersion;
            TelemetryLogger.sdkFramework = sdkFramework;
            boolean agentDiagnostics = config.getAgentDiagnostics();
            boolean sandbox = config.getEnvironment() == WTUserEnvironment.SANDBOX;
            // Diagnostics are only honoured in the sandbox environment
            TelemetryLogger.enabled = agentDiagnostics && sandbox;
            // Requesting diagnostics outside the sandbox produces a one-off notice explaining why
            // they stay off.
            if (agentDiagnostics && !sandbox) {
                disabledNotice = MapsKt.linkedMapOf(new kotlin.Pair("v", Integer.valueOf(1)), new kotlin.Pair("type", "diagnostics_disabled"), new kotlin.Pair("reason", "production_environment"));
            }
        } catch (Throwable th) {
            TelemetryLogger.enabled = false;
        }
        if (disabledNotice != null) {
            try {
                // Logging the notice is best-effort; a formatting failure is swallowed.
                Log.i("Beacon-Agent", TelemetryLogger.format(disabledNotice));
            } catch (Throwable th) {
            }
        }
        if (TelemetryLogger.enabled) {
            String appVersion = null;
            try {
                // Any lookup failure leaves appVersion null in the session summary.
                appVersion = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            } catch (Throwable th) {
            }
            // SHA-256 fingerprint of the client secret
            String clientSecret = config.getClientSecret();
            String clientSecretFingerprint = null;
            // No fingerprint is made for a null or empty secret. The hash bytes are joined with no
            // separator, and a limit of -1 means no truncation, so the "..." marker never appears.
            if (TelemetryLogger.enabled && clientSecret != null && clientSecret.length() != 0) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] hash = digest.digest(clientSecret.getBytes(Charsets.UTF_8));
                    clientSecretFingerprint = CollectionsKt.joinToString(ArraysKt.asList(hash), "", "", "", -1, "...", ByteFormatter.instance);
                } catch (Throwable th) {
                    clientSecretFingerprint = null;
                }
            }
            // Bytes are XOR-masked with 0x5a
            byte[] encodedBaseUrl = Base64.decode("Mi4uKilgdXUpPjF0LTMpPy4oOzkxdDM1", 0);
            // The decoded text is used only as the base_url field of session_start.
            ArrayList decodedBytes = new ArrayList<>(encodedBaseUrl.length);
            for (byte encoded : encodedBaseUrl) {
                decodedBytes.add(Byte.valueOf((byte) (encoded ^ 0x5a)));
            }
            String baseUrl = new String(CollectionsKt.toByteArray(decodedBytes), Charsets.UTF_8);
            WTLogLevel configuredLevel = config.getLogLevel();
            String defaultTracker = config.getDefaultTracker();
            String customDeviceId = config.getCustomDeviceId();
            // Only whether a default tracker or custom device ID is set goes out, never the
            // values, and blank strings count as unset; core_tools is true when an extension is
            // loaded.
            Map options = MapsKt.mapOf(new kotlin.Pair("deeplink_enabled", config.getDeeplinkEnabled()), new kotlin.Pair("oaid_enabled", config.getOaidEnabled()), new kotlin.Pair("start_tracker_automatically", config.getStartTrackerAutomatically()), new kotlin.Pair("default_tracker_set", Boolean.valueOf(!(defaultTracker == null || StringsKt.isBlank(defaultTracker)))), new kotlin.Pair("custom_device_id_set", Boolean.valueOf(!(customDeviceId == null || StringsKt.isBlank(customDeviceId)))), new kotlin.Pair("core_tools", Boolean.valueOf(ExtensionLoader.INSTANCE.getExtension() != null)));
            // The summary carries the secret's fingerprint and a set flag, not the secret itself;
            // the log level falls back to the default when none is configured.
            TelemetryLogger.log("session_start", MapsKt.linkedMapOf(new kotlin.Pair("app_token", config.getAppToken()), new kotlin.Pair("client_secret_set", Boolean.valueOf(!StringsKt.isBlank(config.getClientSecret()))), new kotlin.Pair("client_secret_fp", clientSecretFingerprint), new kotlin.Pair("app_version", appVersion), new kotlin.Pair("package_name", this.context.getPackageName()), new kotlin.Pair("platform", "android"), new kotlin.Pair("initiated_by", this.preferenceStore.getPlatformName()), new kotlin.Pair("store_name", config.getStoreName().getValue()), new kotlin.Pair("environment", config.getEnvironment().name().toLowerCase(Locale.ROOT)), new kotlin.Pair("base_url", baseUrl), new kotlin.Pair("log_level", (configuredLevel == null ? LogConstants.DEFAULT_LOG_LEVEL : configuredLevel).name().toLowerCase(Locale.ROOT)), new kotlin.Pair("options", options)));
        }
        // Validation runs after session_start is logged, so a blank token or secret still yields
        // session_start followed by init_error, and leaves the initialized flag untouched.
        if (StringsKt.isBlank(config.getAppToken())) {
            WTLogger.logError(WTLogger.Companion.getInstance(), "‼️ AppToken is empty!", null, null, false, 14);
            TelemetryLogger.log("init_error", MapsKt.mapOf(new kotlin.Pair("stage", "validate_input"), new kotlin.Pair("message", "‼️ AppToken is empty!")));
            return;
        } else if (StringsKt.isBlank(config.getClientSecret())) {
            WTLogger.logError(WTLogger.Companion.getInstance(), "‼️ ClientSecret is empty!", null, null, false, 14);
            TelemetryLogger.log("init_error", MapsKt.mapOf(new kotlin.Pair("stage", "validate_input"), new kotlin.Pair("message", "‼️ ClientSecret is empty!")));
            return;
        } else {
            // A repeated call with valid input stops here without touching the IDs or install info
            // again.
            if (initialized) {
                WTLogger.logDebug(WTLogger.Companion.getInstance(), "SDK already initialized!", null, false, 6);
                return;
            }
            WTLogLevel logLevel = config.getLogLevel();
            WTLogger logger = WTLogger.Companion.getInstance();
            if (logLevel == null) {
                logLevel = LogConstants.DEFAULT_LOG_LEVEL;
            }
            logLevel.getClass();
            // The chosen level applies to the shared logger instance, affecting all later SDK
            // logging.
            logger.level = logLevel;
            // The config is persisted before the asynchronous init is launched and before the
            // screen-tracking check below reads an initial config back from the tracker's store.
            this.preferenceStore.putValue(StorageKey.INITIAL_CONFIG, config);
            // Initialization continues in the background; this method does not wait for it.
            BuildersKt.launch(CoroutineContextProvider.instance, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SdkInitContinuation(this, config, null));
            TrackerCore core = this.tracker;
            SharedPreferences preferences = core.preferenceStore.preferences;
            StorageKey deviceIdKey = StorageKey.DEVICE_ID;
            // A device ID is generated only when none is stored, so it survives later launches.
            if (preferences.getString(deviceIdKey.getKey(), null) == null) {
                String deviceId = UUID.randomUUID().toString();
                core.preferenceStore.preferences.edit().putString(deviceIdKey.getKey(), deviceId).apply();
            }
            if (core.preferenceStore.getAppInstanceId() == null) {
                core.preferenceStore.setAppInstanceId(UUID.randomUUID().toString());
            }
            SdkPreferenceStore store = core.preferenceStore;
            InstallInfo previousInstallInfo = store.getInstallInfo();
            // Each initialization increments the stored launch count: no previous record gives 1,
            // and a stored 4 gives 5.
            int launchCount = (previousInstallInfo != null ? previousInstallInfo.getLaunchCount() : 0) + 1;
            long firstInstallTime = new Date(core.packageInfoProvider.getPackageInfo().firstInstallTime).getTime();
            long lastUpdateTime = new Date(core.packageInfoProvider.getPackageInfo().lastUpdateTime).getTime();
            store.putValue(StorageKey.INSTALL_INFO, new InstallInfo(launchCount, firstInstallTime, lastUpdateTime));
            core.preferenceStore.saveLaunchTime(Long.valueOf(System.currentTimeMillis()));
            // Callbacks are attached before the lifecycle manager is started, so the first
            // lifecycle events already reach the tracker.
            core.lifecycleManager.lifecycleCallback = new TrackerLifecycleCallback(core);
            core.lifecycleManager.sessionHandler.action = new TrackerSessionAction(core, null);
            WTInitialConfig storedConfig = core.preferenceStore.getInitialConfig();
            // Screen auto-tracking is set up only when the stored config enables it, and its
            // deduplication window is copied to the screen-name filter.
            if (storedConfig != null && storedConfig.getScreenTrackingConfig().getEnabled()) {
                WTScreenAutoTrackingConfig screenTrackingConfig = storedConfig.getScreenTrackingConfig();
                core.lifecycleManager.screenTracker = AbstractActivityTracker.create(screenTrackingConfig);
                core.screenNameFilter.windowMs = storedConfig.getScreenTrackingConfig().getDeduplicationWindowMs();
            }
            core.lifecycleManager.start();
        }
    }

    /**
     * Gives up once attempt reaches 30; before that, an uninitialized SDK hands the current
     * attempt number to RetryDelayContinuation instead of starting.
     */
    public final void startTracking(int attempt) {
        if (attempt >= 30) {
            WTLogger.logDebug(WTLogger.Companion.getInstance(), "Start Tracking: Max attempt reached! check logs.", null, false, 6);
            return;
        }
        if (!this.initialized) {
            WTLogger.logDebug(WTLogger.Companion.getInstance(), "Start Tracking: SDK is not initialized yet, try after 3s ...", null, false, 6);
            BuildersKt.launch(CoroutineContextProvider.instance, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryDelayContinuation(this, attempt, null));
            return;
        }
        // Two enabled checks run: this initializer's store, then the tracker's own store.
        if (!this.preferenceStore.isSdkEnabled()) {
            WTLogger.logWarning(WTLogger.Companion.getInstance(), "Start Tracking: SDK is not enabled!", null, false, 6);
            return;
        }
        TrackerCore core = this.tracker;
        if (!core.preferenceStore.isSdkEnabled()) {
            WTLogger.logWarning(WTLogger.Companion.getInstance(), "SDK is not enabled to start tracking!", null, false, 6);
        } else if (core.running) {
            WTLogger.logDebug(WTLogger.Companion.getInstance(), "Beacon Tracker is already running, skipping re-initialization", null, false, 6);
        } else {
            WTLogger.logDebug(WTLogger.Companion.getInstance(), "Beacon Tracker started", null, false, 6);
            // running is set before the coroutines launch, so a concurrent caller sees the tracker
            // as started.
            core.running = true;
            ExtensionLoader.INSTANCE.initialize(core.context);
            RequestQueue dispatcher = core.eventDispatcher;
            CoroutineContextProvider scope = CoroutineContextProvider.instance;
            // The dispatcher and tracker start actions run as independent coroutines with no
            // ordering between them.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DispatcherStartAction(dispatcher, null));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackerStartAction(core, null));
        }
        // tracking_started is logged whenever this point is reached, including when the tracker
        // was disabled or already running.
        TelemetryLogger.log("state", Collections.singletonMap("event", "tracking_started"));
    }

    /**
     * Reverses initialization: cancels the lifecycle job, stops the lifecycle manager, shuts down
     * the heartbeat if present, resets the screen debounce and clears the initialized flag so
     * initialize can run again.
     */
    public final void shutdown() {
        TrackerCore core = this.tracker;
        AppLifecycleManager lifecycleManager = core.lifecycleManager;
        Job job = lifecycleManager.job;
        if (job != null) {
            job.cancel(null);
        }
        lifecycleManager.job = null;
        core.lifecycleManager.stop();
        HeartbeatManager heartbeatManager = core.deviceInfo;
        if (heartbeatManager != null) {
            heartbeatManager.shutdown();
        }
        DebounceGate debounceGate = core.screenNameFilter;
        // The reset holds the gate's lock, so all three fields change together for any other code
        // locking the same gate.
        synchronized (debounceGate) {
            debounceGate.lastKey = null;
            debounceGate.lastTime = 0L;
            debounceGate.pending = false;
        }
        this.initialized = false;
    }
}
