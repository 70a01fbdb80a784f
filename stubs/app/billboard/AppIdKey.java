package app.billboard;

import android.util.Log;

/*
 * Stands in for the Firebase measurement client's internals (play-services-measurement), which the
 * served library holds only under obfuscated names: the service connection, its log and the
 * user-property reads that app.billing.BackgroundTask (modes 1, 2) makes.
 */
public final class AppIdKey {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel errorLog = error;
    public final Channel warn = new Channel(Log.WARN);
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel errors = error;

    /** An argument that may name the app, wrapped so that it logs as its string. */
    public static Object safeArg(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ", " + first + ", " + second);
        }

        public void log(Object first, String message) {
            Log.println(priority, "FA", message + ", " + first);
        }

        public void log(Object first, String message, Object second, Object third) {
            logTriple(first, message, second, third);
        }

        public void logPair(String message, Object first, Object second) {
            log(message, first, second);
        }

        public void logSingle(Object value, String message) {
            log(value, message);
        }

        public void report(Object value, String message) {
            Log.println(priority, "FA", message + ", " + value);
        }

        public void logTriple(Object first, String message, Object second, Object third) {
            Log.println(priority, "FA", message + ", " + first + ", " + second + ", " + third);
        }

        public void logWithTag(String tag, String message, Object first, Object second) {
            Log.println(priority, tag == null ? "FA" : tag, message + ", " + first + ", " + second);
        }
    }
}
