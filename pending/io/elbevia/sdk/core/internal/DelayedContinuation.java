/*
 * Holds the suspended state of ConfigFetcher.fetchAttempt: owner, step and result carry values
 * across a suspension, and outer is the instance to resume.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

public final class DelayedContinuation extends ContinuationBase {
  public ConfigFetcher owner;
  public int labelBits;
  public QueueConfig step;
  public Object result;
  public int resultBits;
  public final ConfigFetcher outer;

  public DelayedContinuation(ConfigFetcher outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit is set on resultBits, not labelBits, before re-entering fetchAttempt.
    this.resultBits |= Integer.MIN_VALUE;
    return this.outer.fetchAttempt(0, (ContinuationBase)this);
  }
}
