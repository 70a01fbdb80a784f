/*
 * Holds the state of TrackerCore.createFirstSession between suspensions, with an Awaitable in
 * owner and an untyped source; resuming stores the result, flags labelBits and calls
 * createFirstSession again.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

import sync.Awaitable;

public final class RetryStepContinuation extends ContinuationBase {
  public Awaitable owner;
  public Object source;
  public int labelBits;
  public Object result;
  public final TrackerCore outer;

  public RetryStepContinuation(TrackerCore outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return this.outer.createFirstSession((ContinuationBase)this);
  }
}
