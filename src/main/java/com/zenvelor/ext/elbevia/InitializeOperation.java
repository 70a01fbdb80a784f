/*
 * Performs the SDK initialization for the process under ElbeViaExtension.INITIALIZATION_LOCK and
 * reports the resulting status. The recorded configuration digest decides the outcome: a matching
 * digest makes a repeat call a no-op, and a different one is refused. With no digest, the SDK is
 * initialized with the application context, and the digest and store are recorded only after
 * initialize returns. If initialize throws, nothing is recorded, so a later request can try again.
 */
package com.zenvelor.ext.elbevia;

import android.app.Activity;

import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.models.WTInitialConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitializeOperation implements Operation {
    public final ElbeViaContext context;
    public final String configurationDigest;
    public final WTInitialConfig config;
    public final String storeName;

    public InitializeOperation(
            ElbeViaContext context,
            String configurationDigest,
            WTInitialConfig config,
            String storeName
    ) {
        this.context = context;
        this.configurationDigest = configurationDigest;
        this.config = config;
        this.storeName = storeName;
    }

    @Override
    public final JSONObject run() throws JSONException {
        synchronized (ElbeViaExtension.INITIALIZATION_LOCK) {
            String existing = ElbeViaExtension.configurationDigest();
            // Example: digest A is recorded and a request with digest B arrives; this throws, and
            // the SDK keeps configuration A.
            if (existing != null && !existing.equals(configurationDigest)) {
                throw new IllegalStateException(
                        "SDK already configured differently; restart required."
                );
            }
            if (existing == null) {
                // An initialized SDK without a recorded digest was not
                // initialized by this extension in the current process.
                if (ElbeVia.isInitialized()) {
                    throw new IllegalStateException(
                            "SDK initialized outside this extension."
                    );
                }
                Activity activity = context.getActivity();
                if (activity == null) {
                    throw new IllegalStateException("AIR activity is unavailable.");
                }
                ElbeVia.initialize(activity.getApplicationContext(), config);
                ElbeViaExtension.markInitializationSubmitted(
                        configurationDigest,
                        storeName
                );
            }
            // alreadySubmitted is true only on the matching-digest path, where no SDK call was
            // made.
            return ElbeViaContext.statusJson()
                    .put("alreadySubmitted", existing != null);
        }
    }
}
