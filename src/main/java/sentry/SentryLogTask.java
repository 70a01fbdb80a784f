package sentry;

import androidx.work.NetworkType;

import ir.tapsell.mediation.sentry.tasks.SentryLogPosterTask;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import scheduler.TaskSpec;

/**
 * The task that posts one stored log entry to Sentry; each run is enqueued under its log id.
 */
public final class SentryLogTask extends TaskSpec {
    public static final SentryLogTask instance = new SentryLogTask();

    @Override
    public KClass<?> getWorkerClass() {
        return JvmClassMappingKt.getKotlinClass(SentryLogPosterTask.class);
    }

    @Override
    public NetworkType getRequiredNetworkType() {
        return NetworkType.CONNECTED;
    }
}
