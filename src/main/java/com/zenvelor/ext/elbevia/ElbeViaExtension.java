/*
 * Holds process-wide initialization state as statics so it outlives any single ElbeViaContext.
 * createContext returns a fresh context for every name, and the extension's own lifecycle hooks do
 * nothing. InitializeOperation reads and writes the digest and store under INITIALIZATION_LOCK;
 * other code reads them through the accessors.
 */
package com.zenvelor.ext.elbevia;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Owns process-wide ElbeVia native state. Function instances share a context,
 * but context disposal must not invalidate persistent SDK state.
 */
public final class ElbeViaExtension implements FREExtension {
    static final String SDK_VERSION_BASELINE = "3.1.0";

    static final Object INITIALIZATION_LOCK = new Object();
    private static volatile String configurationDigest;
    private static volatile String storeName;

    @Override
    public FREContext createContext(String contextName) {
        return new ElbeViaContext();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void dispose() {
    }

    public static String configurationDigest() {
        return configurationDigest;
    }

    public static String storeName() {
        return storeName;
    }

    /**
     * InitializeOperation calls this while holding INITIALIZATION_LOCK. The store is written
     * before the digest, so a reader that sees the digest also sees the store.
     */
    public static void markInitializationSubmitted(String digest, String store) {
        storeName = store;
        configurationDigest = digest;
    }
}
