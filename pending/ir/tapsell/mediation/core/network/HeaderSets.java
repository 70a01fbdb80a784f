package ir.tapsell.mediation.core.network;

import ac.j_2;

import java.util.Set;

/**
 @see HeaderInterceptor
 */
public abstract class HeaderSets {

    /**
     * Every Header group; HeaderInterceptor uses it when a request sets no limit.
     */
    public static final Set all;

    static {
        all = j_2.M(NoStandardHeaders.Header.values());
    }
}
