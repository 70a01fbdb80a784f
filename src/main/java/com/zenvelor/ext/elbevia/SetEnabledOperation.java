/*
 * Switches the SDK on or off after checking that this extension initialized it. It returns the
 * status JSON read after the change, so sdkEnabled shows the SDK's current value.
 */
package com.zenvelor.ext.elbevia;

import io.elbevia.sdk.core.ElbeVia;

import org.json.JSONException;
import org.json.JSONObject;

/** Enables or disables the ElbeVia SDK. */
public final class SetEnabledOperation implements Operation {
    public final boolean enabled;

    public SetEnabledOperation(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final JSONObject run() throws JSONException {
        ElbeViaContext.requireConfigured();
        ElbeVia.setEnabled(enabled);
        return ElbeViaContext.statusJson();
    }
}
