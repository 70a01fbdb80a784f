/*
 * Runs as a background task named BillboardEventPoster that posts queued billboard events. On each
 * run it looks up the billboard components in the registry and builds a DelegatingWorker from the
 * event store, API and serializer. It then maps the result of sendPendingEvents to task success or
 * failure.
 */
package ir.tapsell.mediation.billboard.ad.event

import android.content.Context
import androidx.work.WorkerParameters
import app.billboard2.AppComponents
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.core2.ComponentRegistry2
import taskresult.TaskFailure
import taskresult.TaskResult
import taskresult.TaskSuccess
import app.billboard.DelegatingWorker

class EventPosterTask(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineTapsellTask("BillboardEventPoster", context, workerParams) {
    lateinit var postEventsUseCase: DelegatingWorker

    override suspend fun sendCallback(): TaskResult {
        // Throws when no components instance is registered, so the task cannot post events before
        // setup.
        val billboard = ComponentRegistry2.findInstance(AppComponents::class.java)
            ?: throw TapsellException("Error trying to retrieve billboard instance in event poster task")

        postEventsUseCase = DelegatingWorker(
            billboard.eventStore.get(),
            billboard.api.get(),
            billboard.serializer.get()
        )

        return if (postEventsUseCase.sendPendingEvents().isSuccess)
            TaskSuccess
        else
            TaskFailure()

    }
}
