/*
 * Exposes the SDK's context, stored strings, cached initial config and logger to extensions
 * through the WTExtensionHost interface. Only the context is kept as state; every other call
 * fetches the preference store again through SdkPreferenceStore.Companion.getInstance(context)
 * rather than holding a reference.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import io.elbevia.sdk.core.extension.WTExtensionHost;
import io.elbevia.sdk.core.models.WTInitialConfig;
import io.elbevia.sdk.core.models.WTLogLevel;

public final class ExtensionHostImpl implements WTExtensionHost {
    public final Context context;

    public ExtensionHostImpl(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public boolean getOaidEnabled() {
        WTInitialConfig cached = SdkPreferenceStore.Companion.getInstance(context).getInitialConfig();
        // Returns false when no initial config has been cached yet, so OAID stays off until one is
        // stored.
        return cached != null && cached.getOaidEnabled();
    }

    @Override
    public String getString(String key) {
        // Passes null as the default, so a key that was never stored comes back as null.
        return SdkPreferenceStore.Companion.getInstance(context).prefs.getString(key, null);
    }

    @Override
    public void log(WTLogLevel level, String tag, Throwable error) {
        // Takes the logger from WTLogger.Companion.getInstance and passes the level, tag and error
        // through.
        WTLogger.log(WTLogger.Companion.getInstance(), level, null, tag, error, false, 18);
    }

    @Override
    public void putString(String key, String value) {
        SdkPreferenceStore.Companion.getInstance(context).putStringOrRemove(key, value);
    }
}
