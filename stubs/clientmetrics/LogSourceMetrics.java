// Stand-in for the data transport library's client-metrics model (not served on Maven Central):
// the dropped-event counts of one log source.
package clientmetrics;

import java.util.List;

public final class LogSourceMetrics {
    /** Field number of the counts in the encoded metrics. */
    public static final int FLAG = 2;

    public final String logSource;
    public final List<DroppedCount> droppedCounts;

    public LogSourceMetrics(String logSource, List<DroppedCount> droppedCounts) {
        this.logSource = logSource;
        this.droppedCounts = droppedCounts;
    }
}
