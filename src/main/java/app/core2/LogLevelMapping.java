/*
 * Builds a table from each LogLevel ordinal to a 1-based case number, used to switch over log
 * levels.
 */
package app.core2;

import app.logging.LogLevel;

public abstract class LogLevelMapping {
    // Switch case index for each log level, by ordinal.
    public static final int[] $SwitchMap$logging$LogLevel;

    static {
        // The array is sized by the enum at run time, and any level not listed keeps 0, which
        // matches no case. For example, DEBUG's slot holds 2.
        int[] mapping = new int[LogLevel.values().length];
        try {
            // Each store is guarded, so a constant missing from the enum at run time leaves its
            // slot at 0 instead of failing class initialization.
            mapping[LogLevel.TRACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.WTF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$logging$LogLevel = mapping;
    }
}
