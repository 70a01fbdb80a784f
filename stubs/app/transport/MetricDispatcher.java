// Stand-in for Firebase Performance's transport manager (com.google.firebase:firebase-perf, not served on Maven
// Central): metrics are sent by writing them to the log.
package app.transport;

import android.util.Log;

import app.perf.AppProcessState;
import app.perf.TraceRecord;

public class MetricDispatcher {

    /** Sends a trace metric taken in the given app state. */
    public void c(TraceRecord record, AppProcessState state) {
        dispatch(record, state);
    }

    public void dispatch(Object metric, AppProcessState state) {
        Log.d("FirebasePerformance", "metric " + metric + " in " + state);
    }
}
