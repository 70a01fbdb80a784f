// Stand-in for Firebase Performance's trace metric builder (com.google.firebase:firebase-perf, not served on Maven
// Central).
package app.perf;

import com.google.protobuf.p_2;

public final class TraceRecordBuilder extends p_2 {
    private final String name;
    private final long durationMicros;

    public TraceRecordBuilder(String name, long durationMicros) {
        this.name = name;
        this.durationMicros = durationMicros;
    }

    @Override
    public TraceRecord g() {
        return new TraceRecord(name, durationMicros);
    }
}
