/*
 * Builds one static table from LogLevel ordinals to case numbers 1 through 6, in the order TRACE,
 * DEBUG, INFO, WARN, ERROR, WTF.
 */
package sentry;

import app.logging.LogLevel;

// Ordinal lookup table for switches over LogLevel.
public abstract class LogLevelMap {
    public static final int[] $SwitchMap$app$logging$LogLevel;

    static {
        // Each constant gets its listed position plus one; WARN, for example, maps to 4. A
        // constant absent at run time is skipped by its catch, and its slot stays 0.
        int[] levelOrdinals = new int[LogLevel.values().length];
        try {
            levelOrdinals[LogLevel.TRACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel.WTF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$logging$LogLevel = levelOrdinals;
    }
}
