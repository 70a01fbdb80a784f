// Stand-in for the data transport library's client-metrics builder (not served on Maven Central):
// the parts of a ClientMetrics gathered before it is built.
package metrics;

import java.util.ArrayList;

public final class MetricsBuilder {
    public Object window;
    public Object logSourceMetrics = new ArrayList<>();
    public Object globalMetrics;
    public Object appNamespace = "";
}
