/*
 * Carries the state of TrackerCore.createClickMatchesFromList across suspensions, keeping an
 * iterator and a TrackerCore reference between steps; resuming re-enters the static method with
 * outer and this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationBase {
  public Iterator iterator;
  public TrackerCore source;
  public int labelBits;
  public Object result;
  public final TrackerCore outer;

  public IteratorContinuation(TrackerCore outer, ContinuationBase completion) {
    super(completion);
    this.outer = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return TrackerCore.createClickMatchesFromList(this.outer, (ContinuationBase)this);
  }
}
