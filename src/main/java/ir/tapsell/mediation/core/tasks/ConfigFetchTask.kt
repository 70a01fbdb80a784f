/*
 * Fetches the SDK config as a coroutine background task. sendCallback finds the registered core
 * component, builds a TaggedHolder from its request executor, settings, Moshi and network helper,
 * and calls loadPrimary. On success the returned map is copied, given the current user id, merged
 * into the tracker's values and saved. On failure the error is logged. Either way fetchFinished is
 * signalled, and the task returns SUCCESS or RETRY.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import core.TrackingRecord
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.logging.Logger
import app.core4.TaggedHolder
import taskresult.TaskResult
import scheduler.signal

internal class ConfigFetchTask(
    context: Context,
    parameters: WorkerParameters
) : CoroutineTapsellTask("ConfigFetch", context, parameters) {

    /**
     * Both fields are assigned at the start of sendCallback. Because they are lateinit, reading
     * either one before that throws.
     */
    lateinit var networkCourier: TaggedHolder
    lateinit var configProvider: TrackingRecord

    override suspend fun sendCallback(): TaskResult {
        // If no core component is registered, this throws TapsellException instead of returning a
        // result.
        val coreComponent = ComponentRegistry2.findInstance(CoreComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Core instance in config fetch task")
        with(coreComponent) {
            networkCourier = TaggedHolder(requestExecutor, settingsStore.get(), moshiFactory.get(), networkHelper)
            configProvider = taskFactory.get()

            // The copy leaves the loaded map unchanged, and the userId entry replaces any userId
            // key the server sent. fetchFinished is signalled in both branches, so waiters are
            // released even when the fetch fails.
            networkCourier.loadPrimary().fold(
                onSuccess = {
                    Logger.instance.debug("Config", "New SDK config was retrieved successfully.", "Config" to it)
                    val tracker = configProvider.tracker
                    val config = LinkedHashMap(it)
                    val userId = configProvider.requestManager.userInfoStore.userId
                    // An empty user id is stored as the text of a null value
                    config["userId"] = (if (userId.length <= 0) null else userId).toString()
                    tracker.values.putAll(config)
                    tracker.writer.save()
                    configProvider.fetchSignals.fetchFinished.signal()
                    return TaskResult.SUCCESS
                },
                onFailure = {
                    Logger.instance.errorWithTagAndThrowable(
                        "Config",
                        "Failure trying to get SDK config. Scheduling a retry.",
                        it
                    )
                    configProvider.fetchSignals.fetchFinished.signal()
                    return TaskResult.RETRY
                }
            )
        }
    }
}
