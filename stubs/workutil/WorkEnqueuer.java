// Stand-in for newer WorkManager's EnqueueRunnable.enqueue(continuation) (the served work-runtime
// 2.8.1 only has the Runnable): writes the continuation's work to the database and schedules it.
package workutil;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.utils.EnqueueRunnable;

public final class WorkEnqueuer {
    private WorkEnqueuer() {
    }

    public static void enqueue(WorkContinuationImpl continuation) {
        new EnqueueRunnable(continuation).run();
    }
}
