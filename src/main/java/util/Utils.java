package util;

import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the mediation request path and the event store.
 */
public final class Utils {

    private Utils() {
    }

    /** The current time (billboard progress tracking). */
    public static time.Duration now() {
        return time.Duration.now();
    }

    /** A value a provider handed out, which must not be null. */
    public static <T> T checkProvided(T value) {
        return checks.Checks.requireProvided(value);
    }

    /** The app's status in the SDK config ("appStatus"); active while no config says otherwise. */
    public static AppActivity statusOf(app.core2.AppStatus config) {
        String status = ((app.core2.ConfigSource) config).q("appStatus", AppActivity.ACTIVE.name());
        return AppActivity.DISABLED.name().equalsIgnoreCase(status) ? AppActivity.DISABLED : AppActivity.ACTIVE;
    }

    /** The zones one request covers: its own zone id. */
    public static List<String> zoneList(String zoneId) {
        return Collections.singletonList(zoneId);
    }

    /** The keys a zone's failure notifier is registered under: the zone id itself. */
    public static List<String> splitKeys(String zoneId) {
        return Collections.singletonList(zoneId);
    }

    /** Log tag of the event store: "TRuntime." + tag, kept within Android's 23 characters. */
    public static String logTag(String tag) {
        String full = "TRuntime." + tag;
        return full.length() > 23 ? full.substring(0, 23) : full;
    }

    public static void logError(String tag, String format, Object arg) {
        Log.e(logTag(tag), String.format(Locale.ROOT, format, arg));
    }
}
