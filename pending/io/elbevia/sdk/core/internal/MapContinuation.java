/*
 * Continuation for AuthRepository.trySend; on resume it keeps the value in result, sets the sign
 * bit of labelBits and re-enters trySend with a null map and itself.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

import java.util.HashMap;

public final class MapContinuation extends ContinuationBase {
  public int labelBits;
  public Object result;
  public final AuthRepository outer;

  public MapContinuation(AuthRepository outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return this.outer.trySend((HashMap<String, Object>)null, (ContinuationBase)this);
  }
}
