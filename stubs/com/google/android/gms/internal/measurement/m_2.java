package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the "break" control value of the analytics rule scripts (not served on Maven
 * Central).
 */
public final class m_2 implements n_2 {
}
