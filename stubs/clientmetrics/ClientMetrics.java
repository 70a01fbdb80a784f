// Stand-in for the data transport library's client-metrics model (not served on Maven Central):
// what the event store reports about dropped events and its size.
package clientmetrics;

import java.util.List;

public final class ClientMetrics {
    public final TimeWindow window;
    public final List<LogSourceMetrics> logSourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String appNamespace;

    public ClientMetrics(TimeWindow window, List<LogSourceMetrics> logSourceMetrics, GlobalMetrics globalMetrics,
            String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
