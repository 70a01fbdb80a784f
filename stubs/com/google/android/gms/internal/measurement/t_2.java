package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the analytics rule scripts' evaluator (not served on Maven Central). Statements
 * here are plain values, so each evaluates to itself in any scope.
 */
public class t_2 {
    public n_2 c(Object scope, n_2 statement) {
        return statement;
    }
}
