// Stand-in for Firebase Performance's timer (com.google.firebase:firebase-perf, not served on Maven Central):
// started when created, it tells the microseconds gone since.
package com.google.firebase.perf.util;

public final class m_2 {
    private final long startNanos = System.nanoTime();

    /** Microseconds since this timer was created. */
    public long b() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
