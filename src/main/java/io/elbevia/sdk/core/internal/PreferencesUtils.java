/*
 * Reads an optional long from SharedPreferences and returns null, rather than a default, when the
 * key is absent.
 */
package io.elbevia.sdk.core.internal;

import android.content.SharedPreferences;

public abstract class PreferencesUtils {

    public static final Long getNullableLong(SharedPreferences preferences, String rawKey) {
        if (preferences.contains(rawKey)) {
            return Long.valueOf(preferences.getLong(rawKey, 0L));
        }
        return null;
    }
}
