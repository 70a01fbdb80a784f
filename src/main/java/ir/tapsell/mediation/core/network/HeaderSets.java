/*
 * Holds every NoStandardHeaders.Header value as a set, the interceptor's default allowed headers.
 */
package ir.tapsell.mediation.core.network;

import kotlin.collections.ArraysKt;

import java.util.Set;

/**
 @see HeaderInterceptor
 */
public abstract class HeaderSets {

    public static final Set all;

    static {
        all = ArraysKt.toSet(NoStandardHeaders.Header.values());
    }
}
