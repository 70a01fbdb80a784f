/*
 * Maps each WTLogLevel ordinal to a fixed case number from 1 (DEBUG) to 4 (ERROR), so switches on
 * a log level do not depend on the enum's declaration order.
 */
package io.elbevia.sdk.core.internal;

import io.elbevia.sdk.core.models.WTLogLevel;

public abstract class WTLogLevelMapping {
    public static final int[] $SwitchMap$io$elbevia$sdk$core$models$WTLogLevel;

    static {
        // Sized to the enum, so any level not listed keeps 0.
        int[] mapping = new int[WTLogLevel.values().length];
        try {
            mapping[WTLogLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WTLogLevel.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WTLogLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WTLogLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Each assignment is guarded on its own, so a constant missing at runtime leaves only its
        // slot at 0.
        $SwitchMap$io$elbevia$sdk$core$models$WTLogLevel = mapping;
    }
}
