/*
 * Continuation for AuthRepository.fetchSettings: owner keeps the repository between steps, and
 * resuming stores the value, sets the sign bit of labelBits and calls fetchSettings again.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

public final class WorkContinuation extends ContinuationBase {
  public AuthRepository owner;
  public int labelBits;
  public Object result;
  public final AuthRepository outer;

  public WorkContinuation(AuthRepository outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return this.outer.fetchSettings((ContinuationBase)this);
  }
}
