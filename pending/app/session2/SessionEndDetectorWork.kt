package app.session2

import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask
import kotlin.reflect.KClass
import tasks.TaskSpec
import z2.p_2
import z2.z_2

object SessionEndDetectorWork: TaskSpec() {
    override fun getExistingWorkPolicy(): p_2 {
        // Scheduling again replaces pending work, so each new schedule restarts the end-detection
        // delay.
        return p_2.REPLACE
    }

    override fun getRequiredNetworkType(): z_2 {
        return z_2.NOT_REQUIRED
    }

    override fun getWorkerClass(): KClass<*> {
        return SessionEndDetectorTask::class
    }

    override fun getWorkName(): String {
        // Must equal the name cancelled in SessionFlowUpdater, or cancellation misses this work.
        return "tapsell_session_end_detector"
    }
}
