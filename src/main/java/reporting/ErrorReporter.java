/*
 * Writes warnings and errors to logcat under the TapsellAir tag; the private constructor keeps the
 * class from being instantiated.
 */
package reporting;

import android.util.Log;

/**
 * Log output of the Tapsell extension.
 */
public final class ErrorReporter {
    private static final String TAG = "TapsellAir";

    private ErrorReporter() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
