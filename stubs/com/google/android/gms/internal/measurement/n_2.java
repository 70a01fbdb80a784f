package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a value of the analytics measurement library's rule scripts (not served on Maven
 * Central). O is the undefined value.
 */
public interface n_2 {
    n_2 O = new n_2() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
