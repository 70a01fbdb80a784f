// Stand-in for the outside legacy ad SDK's logger (not served): log lines go to Android's log, and
// userConsent is the consent last given through Tapsell.setGDPRConsent.
package logging;

import android.util.Log;

public final class SdkLog {

    public static volatile boolean userConsent;

    private SdkLog() {
    }

    public static String tag(String name) {
        return "Tapsell." + name;
    }

    /** priority is an android.util.Log level; verbose lines are written only when debug is true. */
    public static void log(boolean debug, int priority, String tag, String message, Throwable throwable) {
        if (priority <= Log.VERBOSE && !debug) {
            return;
        }
        Log.println(priority, tag, message + (throwable != null ? "\n" + Log.getStackTraceString(throwable) : ""));
    }
}
