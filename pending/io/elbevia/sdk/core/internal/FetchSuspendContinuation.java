/*
 * Carries the state of RequestQueue.drainQueue across suspensions: cache, lock and timestamp hold
 * values between steps, and resuming re-enters drainQueue with this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

import sync.Awaitable;

public final class FetchSuspendContinuation extends ContinuationBase {
  public RequestQueue cache;
  public Awaitable lock;
  public long timestamp;
  public int labelBits;
  public Object result;
  public final RequestQueue outer;

  public FetchSuspendContinuation(RequestQueue outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    // drainQueue is static, so the queue is passed in explicitly as outer.
    return RequestQueue.drainQueue(this.outer, (ContinuationBase)this);
  }
}
