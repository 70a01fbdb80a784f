package io.elbevia.sdk.core.internal;

import android.content.Context;

import java.util.Objects;

/**
 * Lazily creates the shared SdkPreferenceStore instance.
 *
 * Notes:
 * - Uses double-checked locking for thread safety
 * - Always uses application context
 */
public final class SdkInstanceProvider {

    /**
     * Returns the shared instance, creating it on first use.
     */
    public final SdkPreferenceStore getInstance(Context context) {
        SdkPreferenceStore result = SdkPreferenceStore.instance;

        if (result == null) {
            synchronized (this) {
                result = SdkPreferenceStore.instance;
                if (result == null) {
                    result = new SdkPreferenceStore(Objects.requireNonNull(context.getApplicationContext()));
                    SdkPreferenceStore.instance = result;
                }
            }
        }
        return result;
    }
}
