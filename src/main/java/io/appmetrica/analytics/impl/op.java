package io.appmetrica.analytics.impl;

import kotlin.NoWhenBranchMatchedException;

/**
 * Called where a switch over an enum meets a value none of its branches covers.
 */
public final class op {
    public static void b() {
        throw new NoWhenBranchMatchedException();
    }
}
