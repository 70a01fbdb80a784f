/*
 * Continuation for the static AuthRepository.tryAuthenticate: resuming records the value, sets the
 * sign bit of labelBits and re-enters tryAuthenticate with outer and this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

public final class StepContinuation extends ContinuationBase {
  public int labelBits;
  public Object result;
  public final AuthRepository outer;

  public StepContinuation(AuthRepository outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return AuthRepository.tryAuthenticate(this.outer, (ContinuationBase)this);
  }
}
