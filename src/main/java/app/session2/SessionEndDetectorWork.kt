/*
 * Work specification for the session-end detector worker: it needs no network, and REPLACE makes
 * each new scheduling drop a pending job of the same unique name, so its delay starts over.
 */
package app.session2

import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask
import kotlin.reflect.KClass
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import scheduler.TaskSpec

object SessionEndDetectorWork: TaskSpec() {
    override fun getExistingWorkPolicy(): ExistingWorkPolicy {
        return ExistingWorkPolicy.REPLACE
    }

    override fun getRequiredNetworkType(): NetworkType {
        return NetworkType.NOT_REQUIRED
    }

    override fun getWorkerClass(): KClass<*> {
        return SessionEndDetectorTask::class
    }

    override fun getWorkName(): String {
        // SessionFlowUpdater cancels this job by the same literal name, so the two strings must
        // change together.
        return "tapsell_session_end_detector"
    }
}
