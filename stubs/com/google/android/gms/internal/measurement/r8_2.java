package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the analytics measurement library's flag loader (not served on Maven Central):
 * a() makes sure the flags are loaded before one is read; the stand-in's flags live in
 * analytics.MeasurementConfig, so there is nothing to load.
 */
public final class r8_2 {
    private r8_2() {
    }

    public static void a() {
    }
}
