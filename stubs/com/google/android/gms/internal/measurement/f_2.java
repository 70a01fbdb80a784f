package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the analytics rule scripts' control result (not served on Maven Central): a return
 * or break that ends the enclosing block, carrying its value.
 */
public class f_2 implements n_2 {
    public final n_2 value;

    public f_2(n_2 value) {
        this.value = value;
    }
}
