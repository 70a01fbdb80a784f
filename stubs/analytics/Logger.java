package analytics;

import android.util.Log;

/**
 * Stand-in for the analytics measurement library's logger (not served on Maven Central): one
 * channel per level, each writing to logcat.
 */
public class Logger {
    public final Channel warning = new Channel(Log.WARN);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void log(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
