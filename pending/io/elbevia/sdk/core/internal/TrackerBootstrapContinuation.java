/*
 * Resumes a suspended sdk-clicks send: invokeSuspend records the delivered value in result, sets
 * the top bit of label, and calls the owning TrackerCore's sendSdkClicks again with this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

public final class TrackerBootstrapContinuation extends ContinuationBase {
    public int label;
    public final TrackerCore owner;
    public TrackerCore tracker;
    public Object result;

    /**
     * The tracker goes into owner, which invokeSuspend uses; the tracker field is left unset.
     */
    public TrackerBootstrapContinuation(TrackerCore tracker, ContinuationBase continuation) {
        super(continuation);
        this.owner = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.sendSdkClicks(this);
    }
}
