/*
 * Resumes AuthRepository.fetchConfig: the resumed value is stored in result and fetchConfig is
 * re-entered with a null config and this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

import io.elbevia.sdk.core.models.WTInitialConfig;

public final class InitialConfigContinuation extends ContinuationBase {
  public int labelBits;
  public Object result;
  public final AuthRepository outer;

  public InitialConfigContinuation(AuthRepository outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    // Only this object carries the resumed value into the call; the config argument is null.
    return this.outer.fetchConfig((WTInitialConfig)null, (ContinuationBase)this);
  }
}
