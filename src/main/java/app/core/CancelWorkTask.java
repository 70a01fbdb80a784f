/*
 * Runs one of three deferred actions when invoked and always returns Unit. The rescheduling path
 * keeps a fixed order. On API 34 and above it first clears the namespaced scheduler, then cancels
 * every pending JobScheduler job one by one, then runs the reset statement on stored work in a
 * single transaction. Only after that does it call Schedulers.schedule, so work is handed out
 * again once the earlier jobs are gone.
 */
package app.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import kotlin.jvm.functions.Function0;

import ir.melderel.referrersdk.api.InstallReferrerStateListener;
import ir.melderel.referrersdk.client.MelderelReferrerClientImpl;

import jobs.JobSchedulerHelper;
import jobs.NamespacedScheduler;

import androidx.sqlite.db.SupportSQLiteStatement;

import workmodel.WorkSpecDaoImpl;

import workutil.WorkEnqueuer;

import java.util.ArrayList;

/**
 * Single Function0 whose behaviour is picked by kind: 0 enqueues the target as PendingWork, 1 cancels
 * every scheduled job and rebuilds scheduling from the database, and any other value hands the
 * target to the referrer client. The target must be the type its kind casts to.
 */
public final class CancelWorkTask implements Function0 {
    /**
     * Chooses the action in invoke. Values other than 0 and 1 all take the referrer path.
     */
    public final int kind;
    public final Object target;

    public CancelWorkTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                WorkEnqueuer.enqueue((WorkContinuationImpl) this.target);
                return unit;
            case 1:
                {
                    WorkManagerImpl p = (WorkManagerImpl) this.target;
                    WorkDatabase workDatabase = p.getWorkDatabase();
                    Context context = p.getApplicationContext();
                    String tag = JobSchedulerHelper.TAG;
                    // Namespaced cancelling happens only on API 34 and above. Older devices rely
                    // solely on the per-job loop below.
                    if (Build.VERSION.SDK_INT >= 34) {
                        NamespacedScheduler.get(context).cancelAll();
                    }
                    JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                    ArrayList pendingJobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler);
                    // A null or empty list means there is nothing to cancel. Otherwise each job is
                    // cancelled by its id.
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        int size = pendingJobs.size();
                        int i = 0;
                        while (i < size) {
                            Object job = pendingJobs.get(i);
                            i++;
                            JobSchedulerHelper.cancelJob(jobScheduler, ((JobInfo) job).getId());
                        }
                    }
                    WorkSpecDaoImpl workSpecDao = (WorkSpecDaoImpl) workDatabase.workSpecDao();
                    RoomDatabase database = workSpecDao.database;
                    // Throws if called from inside a suspending transaction, before the shared
                    // statement is acquired.
                    database.assertNotSuspendingTransaction();
                    SharedSQLiteStatement resetStatement = workSpecDao.resetScheduledStatement;
                    SupportSQLiteStatement acquire = resetStatement.acquire();
                    // The shared statement is released in the outer finally even if the update or
                    // the transaction fails. The transaction rolls back unless the update
                    // completed.
                    try {
                        database.beginTransaction();
                        try {
                            acquire.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        resetStatement.release(acquire);
                    }
                    // Runs only after the reset transaction has finished, so the schedulers read
                    // the stored work as the update left it.
                    Schedulers.schedule(p.getConfiguration(), workDatabase, p.getSchedulers());
                    return unit;
                }
            default:
                ((InstallReferrerStateListener) this.target).onInstallReferrerServiceDisconnected();
                return unit;
        }
    }
}
