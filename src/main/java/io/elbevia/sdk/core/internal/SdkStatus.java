package io.elbevia.sdk.core.internal;

// Static accessors for the install referrer loader's state.
public abstract class SdkStatus {

    /**
     * Reads the loader's field at call time and never waits for the loader to finish.
     */
    public static boolean isInitialized() {
        return InstallReferrerLoader.referrerLoaded;
    }

    public static WTReferrerInfo getElbeViaState() {
        return InstallReferrerLoader.referrerInfo;
    }
}
