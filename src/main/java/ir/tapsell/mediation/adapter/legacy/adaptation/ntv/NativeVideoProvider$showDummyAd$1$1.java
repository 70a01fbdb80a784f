/*
 * Show listener attached to a native video ad; it holds the NativeShowListener it was created
 * with.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv;

import app.task.TaskStatus;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdShowListener;

import adapters.NativeShowListener;

public final class NativeVideoProvider$showDummyAd$1$1 implements TapsellNativeVideoAdShowListener {
    NativeShowListener listener;

    public NativeVideoProvider$showDummyAd$1$1(NativeShowListener nativeShowListener) {
        this.listener = nativeShowListener;
    }

    @Override
    public void onAdClicked() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public void onAdFinished(String str) {
        // getClass() rejects a null argument before the rest of the method runs.
        str.getClass();
        TaskStatus taskStatus = TaskStatus.COMPLETED;
        throw null;
    }
}
