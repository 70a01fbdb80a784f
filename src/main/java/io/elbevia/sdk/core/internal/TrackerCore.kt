/*
 * Turns app activity into queued server requests: sessions, sub-sessions, events, screens, push
 * tokens, click matches, SDK clicks, installed-package lists and attribution. Every submission
 * goes through submitRequest, which runs a SuspendableAction to build parameters in the caller's
 * coroutine and then launches an enqueue on the shared RequestQueue. The companion's send methods
 * drain the in-memory pending lists under queueMutex and submit each item only after the lock is
 * released. sessionMutex serializes createFirstSession and checkActivityTimes, and countLock
 * guards the read-increment-write of the stored event and screen counters. Most entry points
 * return early, with a debug log, when the SDK is disabled or not running.
 */
package io.elbevia.sdk.core.internal

import android.content.Context
import io.elbevia.sdk.core.models.WTEvent
import io.elbevia.sdk.core.models.WTScreen
import io.elbevia.sdk.core.utils.utils.WTParametersValidationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.Date
import java.util.UUID

class TrackerCore(@JvmField val context: Context) {
    companion object {
        @Volatile
        @JvmField var instance: TrackerCore? = null

        @JvmField val lock = getInstance()

        /**
         * Needs an auth token and wise id as well as an enabled SDK. The list is copied and
         * cleared while holding queueMutex, and the events are submitted after unlocking, so slow
         * request building never blocks other users of the mutex. The early return on an empty
         * list still passes through finally, so the mutex is always released.
         */
        suspend fun sendPendingEvents(tracker: TrackerCore) {
            if (!tracker.isInitialized || !tracker.preferences.isSdkEnabled()) return
            tracker.queueMutex.lock()

            val flushedEvents = try {
                if (tracker.pendingEvents.isEmpty()) return
                ArrayList(tracker.pendingEvents).also { tracker.pendingEvents.clear() }
            } finally {
                tracker.queueMutex.unlock()
            }

            flushedEvents.forEach {
                tracker.submitEvent(it)
            }
        }

        /**
         * Each non-blank stored deeplink gets its own click-match request, and createClickMatch
         * removes it from the stored list as it goes.
         */
        suspend fun createClickMatchesFromList(tracker: TrackerCore) {
            val deeplinks = tracker.preferences.getUnmatchedDeeplinks()
            deeplinks.forEach { deeplink ->
                if (!deeplink.isBlank()) {
                    tracker.createClickMatch(deeplink)
                }
            }
        }

        /**
         * Tokens are compared against the stored FCM token, and the stored token is updated before
         * each request. For example, a queue of [A, A] with B stored sends one request for A, and
         * the second A then matches and is skipped.
         */
        suspend fun sendPendingPushTokens(tracker: TrackerCore) {
            if (!tracker.isInitialized || !tracker.preferences.isSdkEnabled()) return
            tracker.queueMutex.lock()

            val flushedTokens = try {
                if (tracker.pendingPushTokens.isEmpty()) return
                ArrayList(tracker.pendingPushTokens).also { tracker.pendingPushTokens.clear() }
            } finally {
                tracker.queueMutex.unlock()
            }

            flushedTokens.forEach { token ->
                if (tracker.preferences.getFcmToken() != token) {
                    tracker.preferences.setFcmToken(token)
                    tracker.submitRequest(ServerEndpoint.PUSH_TOKENS, tracker.requestSender, true)
                }
            }
        }

        /**
         * Unlike the other drains, this one also requires running to be true.
         */
        suspend fun sendPendingScreens(tracker: TrackerCore) {
            if (!tracker.isInitialized || !tracker.preferences.isSdkEnabled() || !tracker.running) return
            tracker.queueMutex.lock()

            val flushedScreens = try {
                if (tracker.pendingScreens.isEmpty()) return
                ArrayList(tracker.pendingScreens).also { tracker.pendingScreens.clear() }
            } finally {
                tracker.queueMutex.unlock()
            }

            flushedScreens.forEach {
                tracker.submitScreen(it)
            }
        }

        /**
         * force skips only the hash check; the disabled, not-running and missing-extension guards
         * still apply.
         */
        fun createPackageInfo(tracker: TrackerCore, force: Boolean = false) {
            if (!tracker.preferences.isSdkEnabled()) {
                WTLogger.Companion.instance.logDebug(message = "Failed to create package info: SDK is not enabled!")
                return
            }
            if (!tracker.running) {
                WTLogger.Companion.instance.logDebug(message = "Failed to create package info: SDK is not running!")
                return
            }

            val installedApps = tracker.packageInfo
            ExtensionLoader
                .getExtension()?.let {
                    // Unless forced, skip when the package list hash matches the last submitted one
                    if (force || installedApps.calculateHash() != installedApps.settings.prefs.getString(
                            StorageKey.PACKAGES_INFO_HASH.getRawValue(),
                            null
                        )
                    ) {
                        // The new hash is saved before the submission is launched, so a later
                        // unforced call with the same package list is skipped even if that request
                        // has not completed.
                        installedApps.settings.setPackagesInfoHash(installedApps.calculateHash())
                        CoroutineContextProvider.instance
                            .launch {
                                tracker.submitRequest(ServerEndpoint.PACKAGES_INFO, tracker.packageInfo, true)
                            }
                    } else {
                        WTLogger.Companion.instance.logDebug(message = "Failed to create package info: Packages already submitted")
                    }
                } ?: run {
                    if (force) {
                        WTLogger.Companion.instance.logWarning(message = "Installed apps are not sent: io.elbevia.sdk:core-tools is not in this build")
                    } else {
                        WTLogger.Companion.instance.logDebug(message = "Installed apps are not sent: io.elbevia.sdk:core-tools is not in this build")
                    }
                }
        }
    }

    /**
     * True only when both an auth token and a wise id are stored.
     */
    val isInitialized: Boolean
        get() = preferences.getAuthToken() != null
                && preferences.getWiseId() != null

    internal val preferences = SdkPreferenceStore.Companion.getInstance(context)

    @JvmField var running = false

    private val requestSender = DeviceInfoCollector(context)

    private val eventTemplate = EventPayloadBuilder(context, null, SdkPreferenceStore.Companion.getInstance(context), 0)

    private val screenTemplate = ScreenEventBuilder(context, null, SdkPreferenceStore.Companion.getInstance(context), 0, null)

    internal val packageInfo = PackageInfoProvider(context)

    private val clickStore = EnabledStrategy(context)

    private val clickMatchTemplate = ParamsBuilder(context, SdkPreferenceStore.Companion.getInstance(context), null)

    /**
     * Double-checked creation of the process-wide queue under the RequestQueue monitor, built from
     * the application context so no shorter-lived context is kept.
     */
    internal val scheduler = RequestQueue.instance ?: synchronized(RequestQueue) {
        RequestQueue.instance ?: RequestQueue(context.applicationContext).also {
            RequestQueue.instance = it
        }
    }

    @JvmField val deviceInfo = HeartbeatManager.instance(context)

    internal val activityTimer = AppLifecycleManager.Companion.instance(context)

    @JvmField val screenNameFilter = DebounceGate()

    /**
     * Held for the whole first-session and activity-time updates, so session counters and
     * durations are never changed by both at once.
     */
    private val sessionMutex = Mutex()

    /**
     * Guards the counter read-modify-write in submitEvent and submitScreen and the screen-count
     * reset on a new session.
     */
    private val countLock = Any()

    /**
     * Guards all three pending lists while they are copied and cleared.
     */
    internal val queueMutex = Mutex()

    internal val pendingEvents = ArrayList<WTEvent>()

    internal val pendingScreens = ArrayList<WTScreen>()

    internal val pendingPushTokens = ArrayList<String>()

    /**
     * These four fields expose the same objects as preferences, activityTimer, scheduler and
     * packageInfo under other names.
     */
    @JvmField val preferenceStore: SdkPreferenceStore = preferences

    @JvmField val lifecycleManager: AppLifecycleManager = activityTimer

    @JvmField internal val eventDispatcher: RequestQueue = scheduler

    @JvmField internal val packageInfoProvider: PackageInfoProvider = packageInfo

    /**
     * The JVM name differs from the property getter's, so the function and the property don't
     * clash on the JVM.
     */
    @JvmName("isInitializedNow")
    fun isInitialized() = isInitialized

    suspend fun sendPendingEvents() = sendPendingEvents(this)

    suspend fun sendPendingScreens() = sendPendingScreens(this)

    suspend fun sendPendingPushTokens() = sendPendingPushTokens(this)

    suspend fun createClickMatchesFromList() = createClickMatchesFromList(this)

    fun createPackageInfo() = createPackageInfo(this)

    suspend fun pushTokenRegistration(token: String) = PushTokenRegistration(this, token).run()

    suspend fun notificationCheck() = NotificationCheckContinuation()

    /**
     * Both shorter overloads default requiresAuth to true.
     */
    suspend fun submitRequest(key: ServerEndpoint) = submitRequest(key, requestSender, true)

    suspend fun submitRequest(type: ServerEndpoint, cb: SuspendableAction) = submitRequest(type, cb, true)

    /**
     * Sent at most once per stored flag, without auth. The flag is set as soon as submitRequest
     * returns, which happens once parameters are built and the enqueue is launched, not when the
     * server answers.
     */
    suspend fun sendSdkClicks() {
        if (!this.preferences.isSdkEnabled()) {
            WTLogger.Companion.instance.logDebug(message = "Failed to set create install: SDK is not enabled!")
        } else {
            val sent = this.preferences.prefs.getBoolean(StorageKey.SDK_CLICK_SUBMIT.getRawValue(), false)
            if (!sent) {
                this.submitRequest(
                    type = ServerEndpoint.SDK_CLICKS,
                    cb = this.clickStore,
                    requiresAuth = false
                )
                this.preferences.markSdkClickSubmitted()
            }
        }
    }

    /**
     * On the first call only, the counters are seeded (session 1, sub-session 1, zero durations),
     * the submitted flag is stored, and then an unauthenticated session request is built.
     */
    suspend fun createFirstSession() {
        if (!preferences.isSdkEnabled()) {
            WTLogger.Companion.instance.logDebug(
                message = "Failed to create first session: SDK is not enabled!"
            )
            return
        }

        if (!running) {
            WTLogger.Companion.instance.logDebug(
                message = "Failed to create first session: SDK is not running!"
            )
            return
        }

        sessionMutex.lock()

        try {
            val sessionSubmitted = preferences.prefs.getBoolean(
                StorageKey.FIRST_SESSION_SUBMIT.getRawValue(),
                false
            )

            if (!sessionSubmitted) {
                preferences.apply {
                    setSessionCount(1)
                    setSubSessionCount(1)
                    setActiveDuration(0L)
                    setInactiveDuration(0L)
                    setNextClientSessionId(null)
                    setLastSessionStart(
                        timestamp = DateFormatter.formatTimestamp(Date())
                    )
                    markFirstSessionSubmitted()
                }

                submitRequest(
                    type = ServerEndpoint.SESSIONS,
                    cb = requestSender,
                    requiresAuth = false
                )
            }
        } finally {
            sessionMutex.unlock()
        }
    }

    /**
     * Retries every second while the SDK is disabled or not running, giving up after 100 attempts,
     * which is roughly 100 seconds of waiting.
     */
    suspend fun checkActivityTimes(retryCount: Int) {
        if (retryCount >= 100) {
            WTLogger.Companion.instance.logDebug(
                message = "Failed to check activity times: Maximum retry attempts reached. Please ensure the SDK is enabled and initialized beforehand"
            )
            return
        }

        if (!preferences.isSdkEnabled()) {
            WTLogger.Companion.instance.logDebug(
                message = "Failed to check activity times: SDK is not " +
                        "enabled!, try after 1s ..."
            )
            delay(1000L)
            checkActivityTimes(retryCount + 1)
            return
        }

        if (!running) {
            WTLogger.Companion.instance.logDebug(
                message = "Failed to check activity times: SDK is not " +
                        "running!, try after 1s ..."
            )
            delay(1000L)
            checkActivityTimes(retryCount + 1)
            return
        }

        sessionMutex.lock()

        try {
            // Resumed is true only while this block runs; the inner finally resets it even if a
            // step throws.
            activityTimer.setResumed(true)

            try {
                val prefs = preferences.prefs

                val lastActiveNullable = PreferencesUtils.getNullableLong(
                    prefs,
                    StorageKey.LAST_ACTIVE_TIME.getRawValue()
                )

                // Interval checks happen only when both a last-active time and an app start time
                // are stored, so the first launch just records the times below.
                if (lastActiveNullable != null) {
                    val appStartNullable = PreferencesUtils.getNullableLong(
                        prefs,
                        StorageKey.APP_START_TIME.getRawValue()
                    )

                    if (appStartNullable != null) {
                        val lastActive = PreferencesUtils.getNullableLong(
                            prefs,
                            StorageKey.LAST_ACTIVE_TIME.getRawValue()
                        )

                        preferences.setInactiveTime(lastActive)

                        val appStart = PreferencesUtils.getNullableLong(
                            prefs,
                            StorageKey.APP_START_TIME.getRawValue()
                        )
                        val lastInactive = PreferencesUtils.getNullableLong(
                            prefs,
                            StorageKey.INACTIVE_TIME.getRawValue()
                        )
                        // Gap between the last active time and the app start. For example,
                        // lastActive 1,000,000 and appStart 1,300,000 give 300,000 ms; with
                        // sessionInterval "1800" (1,800,000 ms) no new session starts, and with
                        // subsessionInterval "60" (60,000 ms) the sub-session count goes up.
                        val inactiveDuration = appStart!! - lastInactive!!

                        preferences.setInactiveDuration(
                            preferences.getInactiveDuration() + inactiveDuration
                        )

                        val cfg = preferences.getConfig()

                        val sessionInterval =
                            cfg?.sessionInterval?.toDoubleOrNull()
                        val subsessionInterval =
                            cfg?.subsessionInterval?.toDoubleOrNull()

                        // Intervals are in seconds; a long enough inactivity starts a new session or sub-session
                        if (sessionInterval != null && subsessionInterval != null) {
                            val interval = inactiveDuration.toDouble()
                            val isNewSession = interval > (sessionInterval.times(1000L).toDouble())

                            if (isNewSession) {
                                preferences.setSessionCount(
                                    preferences.getSessionCount() + 1
                                )

                                val nextClientId = UUID.randomUUID().toString()

                                preferences.setNextClientSessionId(nextClientId)

                                // submitRequest builds its parameters before returning, so they
                                // are collected while the new UUID is still stored as the next
                                // client session id and before the counters below are reset.
                                submitRequest(
                                    type = ServerEndpoint.SESSIONS,
                                    cb = requestSender,
                                    requiresAuth = true
                                )

                                synchronized(countLock) {
                                    preferences.setScreenCount(0)
                                }

                                preferences.setLastSessionStart(
                                    timestamp = DateFormatter.formatTimestamp(Date())
                                )
                                preferences.setClientSessionId(
                                    preferences.getNextClientSessionId()
                                )
                                preferences.setNextClientSessionId(null)

                                val appStart = PreferencesUtils.getNullableLong(
                                    prefs,
                                    StorageKey.APP_START_TIME.getRawValue()
                                )
                                // Active time of the new session is measured from the app start
                                // and clamped to zero if the clock reads earlier than that start.
                                val activeDuration = System.currentTimeMillis() - appStart!!

                                preferences.setActiveDuration(
                                    if (activeDuration < 0L) 0L else activeDuration
                                )
                                preferences.setInactiveDuration(0L)
                                preferences.setSubSessionCount(1)
                            } else {
                                val isNewSubsession = interval > (subsessionInterval.times(1000L).toDouble())

                                if (isNewSubsession) {
                                    preferences.setSubSessionCount(
                                        preferences.getSubSessionCount() + 1
                                    )
                                }
                            }
                        }
                    }
                }

                // Recorded on every call, so the next check measures inactivity from this moment.
                preferences.setLastActiveTime(System.currentTimeMillis())

                // Only one elapsed-time job is started; an existing job is kept.
                if (activityTimer.getTimerJob() == null) {
                    activityTimer.setTimerJob(
                        CoroutineContextProvider.instance
                            .launch {
                                activityTimer.trackElapsedTime()
                            }
                    )
                }
            } finally {
                activityTimer.setResumed(false)
            }
        } finally {
            sessionMutex.unlock()
        }
    }

    /**
     * The action runs in the caller's coroutine, and only the enqueue is launched separately, so
     * callers wait for parameter building but not for the queue. processNext asks the queue to
     * carry on to the next record.
     */
    suspend fun submitRequest(type: ServerEndpoint, cb: SuspendableAction, requiresAuth: Boolean) {
        val params = cb.execute(requiresAuth)
            as HashMap<String, Any?>

        val requestRecord = RequestRecord(
            type = type,
            params = params
        )

        CoroutineContextProvider.instance
            .launch {
                scheduler
                    .enqueue(
                        record = requestRecord,
                        processNext = true
                    )
            }
    }

    suspend fun createClickMatch(deeplink: String) {
        if (!this.preferences.isSdkEnabled()) {
            WTLogger.Companion.instance.logDebug(message = "Failed to create click-match: SDK is not enabled!")
        } else {
            // A copy is edited and written back. ArrayList.remove drops only the first match, so a
            // deeplink stored twice stays in the list once.
            val list = ArrayList(this.preferences.getUnmatchedDeeplinks())
            this.submitRequest(
                type = ServerEndpoint.CLICK_MATCH,
                cb = ParamsBuilder(
                    this.clickMatchTemplate.context5,
                    this.clickMatchTemplate.settings,
                    deeplink
                ),
                requiresAuth = true
            )
            list.remove(deeplink)
            this.preferences.setUnmatchedDeeplinks(list)
        }
    }

    fun createAttribution() {
        if (!preferences.isSdkEnabled()) {
            WTLogger.Companion.instance.logDebug(
                message = "Failed to create attribution: SDK is not enabled!"
            )
        } else {
            if (!running) {
                WTLogger.Companion.instance.logDebug(
                    message = "Failed to create attribution: SDK is not running!"
                )
            } else {
                // Attribution fetching runs in its own launched coroutine, so this method returns
                // at once.
                CoroutineContextProvider.instance.launch {
                    AttributionsFetcher(
                        client = this@TrackerCore
                    ).handleGoogleAnalyticsAttributionFetching()
                }
            }
        }
    }

    suspend fun submitEvent(event: WTEvent) {
        // Each event gets the next value of the stored counter. For example, a stored 4 is written
        // back as 5, and this event uses 5.
        val eventCount = synchronized(countLock) {
            val count = preferences.prefs.getInt(
                StorageKey.EVENT_COUNT.getRawValue(),
                0
            ) + 1

            preferences.setEventCount(count)

            count
        }

        // A new builder per event reuses the template's context and config, with this event and
        // its count.
        val eventBuilder = EventPayloadBuilder(
            context = eventTemplate.getContext(),
            event = event,
            settings = eventTemplate.getConfig(),
            eventCount = eventCount
        )

        submitRequest(
            ServerEndpoint.EVENTS,
            eventBuilder,
            true
        )
    }

    /**
     * Validation runs synchronously. An invalid event is logged and reported with its name, and
     * nothing is launched.
     */
    fun trackEvent(event: WTEvent) {
        try {
            event.validate()
        } catch (error: WTParametersValidationException) {
            WTLogger.Companion.instance.logError(
                message = "Failed to create Event: ${error.message}"
            )
            ValidationErrorReporter.reportValidationError(
                functionName = "trackEvent",
                error = error,
                value = event.name
            )
            return
        }
        CoroutineContextProvider.instance
            .launch {
                trackEventJob(event)
            }
    }

    suspend fun submitScreen(screen: WTScreen) {
        // The gate may reject a screen name; a rejected screen is neither counted nor sent, and
        // manual screens are marked by isManual.
        val isScreenValid = screenNameFilter.tryAcquire(
            key = screen.name,
            isManual = !screen.isAuto
        )

        if (isScreenValid) {
            val packageBuilder = synchronized(countLock) {
                val prefs = preferences.prefs
                val key = StorageKey.SCREEN_COUNT.getRawValue()
                val screenCount = prefs.getInt(key, 0) + 1

                // The previous last screen is read before it is overwritten. For example, with
                // count 2 and last screen Home, tracking Cart gives the builder 3 and Home, and
                // Cart is stored as the new last screen.
                val lastScreen = preferences.getLastScreen()

                preferences.setScreenCount(screenCount)
                preferences.putValue(
                    StorageKey.LAST_SCREEN,
                    screen
                )
                Pair(screenCount, lastScreen)
            }

            val screenCount = packageBuilder.first
            val lastScreen = packageBuilder.second

            val screenBuilder = ScreenEventBuilder(
                context = screenTemplate.getContext(),
                screen = screen,
                settings = screenTemplate.getConfig(),
                screenCount = screenCount,
                lastScreen = lastScreen
            )

            submitRequest(
                type = ServerEndpoint.SCREENS,
                cb = screenBuilder,
                requiresAuth = true
            )
        }
    }

    /**
     * Same flow as trackEvent: an invalid screen is logged and reported, and a valid one is handed
     * to a launched job.
     */
    fun trackScreen(screen: WTScreen) {
        try {
            screen.validate()
        } catch (error: WTParametersValidationException) {
            WTLogger.Companion.instance.logError(
                message = "Failed to create Screen: ${error.message}"
            )
            ValidationErrorReporter.reportValidationError(
                functionName = "trackScreen",
                error = error,
                value = screen.name
            )
            return
        }
        CoroutineContextProvider.instance
            .launch {
                trackScreenJob(screen)
            }
    }
}
