package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state holder of a suspend function written out by hand: a coroutine continuation that
 * resumes the function through invokeSuspend.
 */
public abstract class ContinuationBase extends ContinuationImpl {

    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
