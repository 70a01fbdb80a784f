/*
 * Keeps the in-progress state of WTHeartbeatWorker.doWork; when resumed it records the result,
 * sets the sign bit of labelBits and calls doWork again with itself.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

import io.elbevia.sdk.core.services.WTHeartbeatWorker;

import kotlin.coroutines.Continuation;

public final class HeartbeatWorkerContinuation extends ContinuationBase {
  public WTHeartbeatWorker worker;
  public Object result;
  public int labelBits;
  public final WTHeartbeatWorker outer;

  /**
   * Unlike its sibling continuations, the completion here is typed as a plain Continuation.
   */
  public HeartbeatWorkerContinuation(WTHeartbeatWorker outer, Continuation completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return this.outer.doWork((Continuation)this);
  }
}
