// Stand-in for Firebase Performance's metric reporting (com.google.firebase:firebase-perf, not served on Maven
// Central): a reported metric is written to the log.
package app.reporting;

import android.util.Log;

import app.metrics.MetricBuilder;

public final class MetricReporter {
    private MetricReporter() {
    }

    public static void report(MetricBuilder metric) {
        Log.d("FirebasePerformance", "network request took " + metric.getElapsedTime() + " us");
    }
}
