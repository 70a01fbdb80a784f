// Stand-in for Firebase Performance's network request metric builder (com.google.firebase:firebase-perf, not
// served on Maven Central): holds the measured time of one request.
package app.metrics;

public final class MetricBuilder {
    private long elapsedTime;

    public MetricBuilder setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }
}
