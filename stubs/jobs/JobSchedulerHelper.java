// Stand-in for WorkManager's JobScheduler helpers (newer WorkManager; the served work-runtime 2.8.1
// keeps them private in SystemJobScheduler): lists and cancels the jobs WorkManager scheduled.
package jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.ArrayList;
import java.util.List;

public final class JobSchedulerHelper {
    public static final String TAG = "SystemJobScheduler";

    private JobSchedulerHelper() {
    }

    /** WorkManager's pending jobs, or null when the scheduler cannot list them. */
    public static ArrayList<JobInfo> getPendingJobs(Context context, JobScheduler jobScheduler) {
        List<JobInfo> jobs;
        try {
            jobs = jobScheduler.getAllPendingJobs();
        } catch (Throwable t) {
            Log.e(TAG, "getAllPendingJobs() is not reliable on this device.", t);
            return null;
        }
        if (jobs == null) {
            return null;
        }
        ComponentName service = new ComponentName(context, SystemJobService.class);
        ArrayList<JobInfo> result = new ArrayList<>(jobs.size());
        for (JobInfo job : jobs) {
            if (service.equals(job.getService())) {
                result.add(job);
            }
        }
        return result;
    }

    public static void cancelJob(JobScheduler jobScheduler, int id) {
        try {
            jobScheduler.cancel(id);
        } catch (Throwable t) {
            Log.e(TAG, "Exception while trying to cancel job (" + id + ")", t);
        }
    }
}
