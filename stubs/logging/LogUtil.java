package logging;

import android.util.Log;

/**
 * Stand-in for the data transport runtime's logging helper.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static String tag(String name) {
        return "TransportRuntime." + name;
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void error(String name, String message, Throwable error) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }
}
