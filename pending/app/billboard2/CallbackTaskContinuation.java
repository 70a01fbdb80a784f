/*
 * Carries the saved state of a suspended CallbackCallerTask.sendCallback call. pending, result and
 * label are kept between resumptions. invokeSuspend stores the resumed value, sets the sign bit of
 * label and calls sendCallback again with this object.
 */
package app.billboard2;

import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;

public final class CallbackTaskContinuation extends fc.c_2 {
    public CallbackCallerTask pending;
    public Object result;
    public int label;
    public final CallbackCallerTask task;

    public CallbackTaskContinuation(CallbackCallerTask callbackCallerTask, fc.c_2 continuation) {
        super(continuation);
        this.task = callbackCallerTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.task.sendCallback(this);
    }
}
