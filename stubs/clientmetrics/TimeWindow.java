// Stand-in for the data transport library's client-metrics model (not served on Maven Central):
// the period the metrics cover, in epoch milliseconds.
package clientmetrics;

public final class TimeWindow {
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
