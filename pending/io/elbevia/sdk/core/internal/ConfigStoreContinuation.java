/*
 * Resumes a suspended config fetch: invokeSuspend stores the delivered value in result, sets the
 * top bit of label, and calls the owning ConfigFetcher's fetchConfig again with a null first
 * argument and this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

public final class ConfigStoreContinuation extends ContinuationBase {
    public int label;
    public final ConfigFetcher owner;
    public ConfigFetcher configStore;
    public Object result;

    /**
     * The owning fetcher goes into owner, which invokeSuspend calls back into; the configStore
     * field is left unset.
     */
    public ConfigStoreContinuation(ConfigFetcher configStore, ContinuationBase continuation) {
        super(continuation);
        this.owner = configStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.fetchConfig(null, this);
    }
}
