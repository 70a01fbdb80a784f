/*
 * Schedules or cancels the periodic Sentry report job. It reads the config flags afresh on every
 * scheduleReport call.
 */
package sentry;

import app.core2.ConfigTaskSpec;
import app.context.ContextHolder;
import time.Duration;
import time.DurationUnitsKt;

public final class ReportScheduler {

    public final SentryConfig settings;
    public final ContextHolder taskQueue;

    public ReportScheduler(SentryConfig sentryConfig, ContextHolder contextHolder) {
        sentryConfig.getClass();
        settings = sentryConfig;
        taskQueue = contextHolder;
    }

    public final void scheduleReport() {
        SentryConfig sentryConfig = settings;
        if (sentryConfig.store.o("sentryReportEnabled", false)) {
            // Seven days is passed as the default interval. The spec also receives 2, which is
            // passed through unchanged.
            Duration interval = sentryConfig.store.r("sentryReportInterval", DurationUnitsKt.getDays(7L));
            ContextHolder.schedule(taskQueue, new ConfigTaskSpec(interval, 2));
            return;
        }
        // With reporting disabled, the tapsell_sentry_report job is cancelled. Switching the flag
        // off therefore stops a report scheduled on an earlier call.
        taskQueue.cancel("tapsell_sentry_report");
    }
}
