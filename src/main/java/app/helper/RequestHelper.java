package app.helper;

import android.util.Log;

/** The billing helper's log: debug lines only while enabled, errors always. */
public final class RequestHelper {
    public volatile boolean debugEnabled;

    public void debug(String message) {
        if (debugEnabled) {
            Log.d("MarketBilling", message);
        }
    }

    public static void logError(String message) {
        Log.e("MarketBilling", "In-app billing error: " + message);
    }
}
