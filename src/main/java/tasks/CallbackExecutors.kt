package tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

object CallbackExecutors {
    /** Runs task callbacks on the main thread. */
    @JvmField
    val DEFAULT: Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD
}

/** Runs [listener] on [executor] once the task completes, whatever its outcome. */
fun Task<*>.addListener(executor: Executor, listener: Runnable) {
    addOnCompleteListener(executor) { listener.run() }
}
