package io.elbevia.sdk.core.internal;

import java.util.HashMap;

public abstract class RequestParamsBuilder {

    /**
     * Returns a copy of the payload with the wise id (when not blank) and the request id added.
     */
    public static HashMap withRequestParams(HashMap basePayload, SdkPreferenceStore storage, String requestId) {
        HashMap copyOf = new HashMap(basePayload);

        String wiseId = storage.getWiseId();

        if (wiseId != null) {
            if (kotlin.text.StringsKt.isBlank(wiseId)) {
                wiseId = null;
            }

            if (wiseId != null) {
                copyOf.put("wise_id", wiseId);
            }
        }

        copyOf.put("request_id", requestId);

        return copyOf;
    }
}
