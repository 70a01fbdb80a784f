/*
 * Continuation for HeartbeatManager.sendHeartbeat; the resumed value goes into result, labelBits
 * gets its sign bit set, and sendHeartbeat is re-entered with a null string and this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

public final class StringContinuation extends ContinuationBase {
  public HeartbeatManager owner;
  public int labelBits;
  public Object result;
  public final HeartbeatManager outer;

  public StringContinuation(HeartbeatManager outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return this.outer.sendHeartbeat((String)null, (ContinuationBase)this);
  }
}
