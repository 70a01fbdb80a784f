/*
 * Resumes ConfigFetcher.fetch: stores the resumed value, sets the sign bit of labelBits and calls
 * fetch again with a null first argument and this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

public final class JobContinuation extends ContinuationBase {
  public ConfigFetcher owner;
  public int labelBits;
  public Object result;
  public final ConfigFetcher outer;

  public JobContinuation(ConfigFetcher outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return this.outer.fetch(null, (ContinuationBase)this);
  }
}
