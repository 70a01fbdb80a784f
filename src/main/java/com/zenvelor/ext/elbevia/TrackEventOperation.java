/*
 * Submits an already validated WTEvent to the SDK once this extension's initialization is
 * recorded. kind is 0 for plain events and 1 for revenue events, as set by ElbeViaOperation. The
 * result holds a fixed submission marker rather than any delivery status.
 */
package com.zenvelor.ext.elbevia;

import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.models.WTEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackEventOperation implements Operation {
    public final int kind;
    public final WTEvent event;

    public TrackEventOperation(WTEvent event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final JSONObject run() throws JSONException {
        ElbeViaContext.requireConfigured();
        ElbeVia.trackEvent(event);
        return new JSONObject().put(
                "submission",
                kind == 0 ? "sdk_call_returned" : "sdk_call_returned"
        );
    }
}
