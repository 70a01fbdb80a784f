package app.billboard2

import core.CacheFlusher
import errors.ErrorHandler
import app.logging.Logger
import app.core2.ConfigFetchScheduler
import app.util.CallbackList
import task.TaskResult
import task.TaskScheduler

class ConfigFetcher(
    val dispatcher: TaskScheduler,
    val configSource: ConfigSource,
    val configStorage: ConfigStore,
    val cacheFlusher: CacheFlusher?,
    val errorHandler: ErrorHandler?,
) {
    /**
     * Success and failure both resolve to a TaskResult; exceptions from the source come back as a
     * failed Result here instead of propagating.
     */
    suspend fun fetchConfig(): TaskResult =
        configSource.fetchConfig().fold(
            onSuccess = { config ->
                Logger.instance.debug(
                    "Billboard",
                    "New Billboard config was retrieved successfully.",
                    "Config" to config
                )
                configStorage.values.putAll(config)
                configStorage.changeNotifier.notifyChanged()
                TaskResult.SUCCESS
            },
            onFailure = { exception ->
                Logger.instance.error(
                    "Billboard",
                    "Failure trying to get Billboard config. Scheduling a retry.",
                    exception
                )
                TaskResult.RETRY
            }
        )

    /** Listeners run each time the SDK receives a user id (DispatchLambda kind 5 checks it changed). */
    val appLifecycle = ConfigLifecycle()

    init {
        errorHandler?.userIdSignals?.userIdReceived?.observe { appLifecycle.listeners.notifyListeners() }
    }

    /** The store the fetched config goes to, as ConfigFetchScheduler reads it. */
    val configStore: ConfigStore
        get() = configStorage

    val taskScheduler: TaskScheduler
        get() = dispatcher

    /** Schedules or cancels the periodic config fetch as the stored config asks. */
    fun scheduleConfigCaptureTaskIfEnabled() = ConfigFetchScheduler(1, this).invoke()

    class ConfigLifecycle {
        @JvmField
        val listeners = CallbackList()
    }
}
