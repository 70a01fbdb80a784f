// Stand-in for the data transport library's client-metrics model (not served on Maven Central):
// how many events were dropped for one reason.
package clientmetrics;

public final class DroppedCount {
    public final long count;
    public final DropReason reason;

    public DroppedCount(long count, DropReason reason) {
        this.count = count;
        this.reason = reason;
    }
}
