package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the "return" control value of the analytics rule scripts (not served on Maven
 * Central), carrying the value returned.
 */
public final class o_2 implements n_2 {
    public final n_2 value;

    public o_2(n_2 value) {
        this.value = value;
    }
}
