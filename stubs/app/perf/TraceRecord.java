// Stand-in for Firebase Performance's trace metric (com.google.firebase:firebase-perf, not served on Maven
// Central): a named span of time.
package app.perf;

public final class TraceRecord {
    public final String name;
    public final long durationMicros;

    public TraceRecord(String name, long durationMicros) {
        this.name = name;
        this.durationMicros = durationMicros;
    }

    @Override
    public String toString() {
        return name + " (" + durationMicros + " us)";
    }
}
