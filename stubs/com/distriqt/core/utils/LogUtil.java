package com.distriqt.core.utils;

import android.util.Log;

/**
 * Stands in for the logging helper of the distriqt ANE core library (not served on Maven Central):
 * writes the formatted message to the Android log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String source, String format, Object... args) {
        Log.d(tag, source + ": " + (args.length == 0 ? format : String.format(format, args)));
    }
}
