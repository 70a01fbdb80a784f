// Stand-in for Firebase Performance's app start trace (com.google.firebase:firebase-perf, not served on Maven
// Central): it hands the start-up trace to the transport.
package com.google.firebase.perf.metrics;

import app.transport.MetricDispatcher;

public final class AppStartTrace {
    public final MetricDispatcher b;

    public AppStartTrace(MetricDispatcher transport) {
        this.b = transport;
    }
}
