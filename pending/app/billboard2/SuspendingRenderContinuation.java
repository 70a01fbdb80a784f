/*
 * Keeps the suspended state of DelegatingWorker.sendEvents, an events list, result and label, and
 * re-enters sendEvents with this object on resume.
 */
package app.billboard2;

import app.billboard.DelegatingWorker;

import java.util.List;

public final class SuspendingRenderContinuation extends fc.c_2 {
    public List events;
    public Object result;
    public int label;
    public final DelegatingWorker processor;

    public SuspendingRenderContinuation(DelegatingWorker delegatingWorker, fc.c_2 continuation) {
        super(continuation);
        this.processor = delegatingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // sendEvents is re-entered with null for its first argument.
        Object processEvents = this.processor.sendEvents(null, this);
        // Only the suspension marker passes through unwrapped; every other result goes into a new
        // kotlin.h_2.
        if (processEvents == ec.a_2.COROUTINE_SUSPENDED) {
            return processEvents;
        }
        return new kotlin.h_2(processEvents);
    }
}
