// Stand-in for WorkManager's namespaced JobScheduler lookup (newer WorkManager, API 34+; not in the
// served work-runtime 2.8.1): the job scheduler limited to WorkManager's own namespace.
package jobs;

import android.app.job.JobScheduler;
import android.content.Context;

public final class NamespacedScheduler {
    public static final String NAMESPACE = "androidx.work.systemjobscheduler";

    private NamespacedScheduler() {
    }

    /** Needs API 34. */
    public static JobScheduler get(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        return jobScheduler.forNamespace(NAMESPACE);
    }
}
