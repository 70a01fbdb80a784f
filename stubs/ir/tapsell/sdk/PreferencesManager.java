// Stand-in for the outside legacy ad SDK's preferences store (not served), kept in the app's
// shared preferences.
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One shared instance over the tapsell_sdk_preferences file; call initialize before the other
 * methods, except putBoolean, which initializes itself.
 */
public final class PreferencesManager {

    private static final PreferencesManager INSTANCE = new PreferencesManager();

    private SharedPreferences preferences;

    public static PreferencesManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext()
                    .getSharedPreferences("tapsell_sdk_preferences", Context.MODE_PRIVATE);
        }
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putBoolean(Context context, String key, boolean value) {
        initialize(context);
        preferences.edit().putBoolean(key, value).apply();
    }
}
