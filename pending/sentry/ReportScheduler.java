package sentry;

import app.core2.ConfigTaskSpec;
import app.context.ContextHolder;
import time.TimeSpan;
import timeutil.TimeSpans;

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
        // Reporting is off by default; when it is off, any scheduled "tapsell_sentry_report" task
        // is cancelled.
        if (sentryConfig.store.getBoolean("sentryReportEnabled", false)) {
            // The interval defaults to seven days when the store has no value.
            TimeSpan interval = sentryConfig.store.getTimeSpan("sentryReportInterval", TimeSpans.ofDays(7L));
            ContextHolder.schedule(taskQueue, new ConfigTaskSpec(interval, 2));
            return;
        }
        taskQueue.cancel("tapsell_sentry_report");
    }
}
