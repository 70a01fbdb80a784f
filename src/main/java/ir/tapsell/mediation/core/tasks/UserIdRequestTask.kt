/*
 * Requests the user id as a coroutine background task. If loadSecondary fails, the task returns
 * RETRY and changes nothing. On success the id is saved to the request manager's user info store
 * and userIdReceived is signalled.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.core4.TaggedHolder
import taskresult.TaskResult
import scheduler.signal

internal class UserIdRequestTask(
    context: Context,
    parameters: WorkerParameters
) : CoroutineTapsellTask("UserIdRequest", context, parameters) {

    override suspend fun sendCallback(): TaskResult {
        val coreComponent = ComponentRegistry2.findInstance(CoreComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Core instance in user id request task")
        with(coreComponent) {
            val tagged = TaggedHolder(requestExecutor, settingsStore.get(), moshiFactory.get(), networkHelper)
            val taskResult = tagged.loadSecondary()
            // A failure here sends no signal, unlike the config fetch. Anyone waiting on
            // userIdReceived is not notified until a later run succeeds.
            if (taskResult.exceptionOrNull() != null) {
                return TaskResult.RETRY
            }

            // The failure case has already returned, so getOrThrow only unwraps the id here.
            val userId = taskResult.getOrThrow()
            val requestManager = provideRequestManager()
            // The id is stored before signalling, so code woken by userIdReceived can read it.
            requestManager.userInfoStore.userId = userId
            requestManager.userIdSignals.userIdReceived.signal()

            return TaskResult.SUCCESS
        }
    }
}
