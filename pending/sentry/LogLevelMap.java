package sentry;

import app.logging.LogLevel2;

// Ordinal lookup table for switches over LogLevel2.
public abstract class LogLevelMap {
    public static final int[] $SwitchMap$app$logging$LogLevel2;

    static {
        // Case numbers run 1 to 6 from TRACE to WTF; slot 0 marks any level with no case.
        int[] levelOrdinals = new int[LogLevel2.values().length];
        try {
            // Each store has its own try, so a missing constant skips only its own entry.
            levelOrdinals[LogLevel2.TRACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel2.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel2.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel2.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel2.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            levelOrdinals[LogLevel2.WTF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$logging$LogLevel2 = levelOrdinals;
    }
}
