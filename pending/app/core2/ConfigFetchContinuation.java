/*
 * Holds the suspended state of ConfigFetchTask.sendCallback: the value it resumes with, the task
 * and an int label. Resuming calls sendCallback again with this same frame.
 */
package app.core2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ir.tapsell.mediation.core.tasks.ConfigFetchTask;

public final class ConfigFetchContinuation extends ContinuationImpl {

    public Object result;

    public ConfigFetchTask currentTask;
    public final ConfigFetchTask task;
    public int state;

    public ConfigFetchContinuation(ConfigFetchTask configFetchTask, ContinuationImpl continuation) {
        super(continuation);
        this.task = configFetchTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells sendCallback that this frame is being resumed rather than
        // freshly passed in.
        this.state |= Integer.MIN_VALUE;
        return this.task.sendCallback(this);
    }
}
