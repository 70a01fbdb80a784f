package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a parsed statement of the analytics measurement library's rule scripts (not served
 * on Maven Central): it holds the value it yields.
 */
public final class l4_2 {
    public final n_2 value;

    public l4_2(n_2 value) {
        this.value = value;
    }
}
