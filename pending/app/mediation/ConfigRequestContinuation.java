/*
 * Holds the suspended state of AdNetworksConfigRequestTask.sendCallback: on resume, invokeSuspend
 * stores the incoming value, sets the sign bit of label, and calls sendCallback again with this
 * same object, so the task continues from savedTask, result and label.
 */
package app.mediation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask;

public final class ConfigRequestContinuation extends ContinuationImpl {
    public AdNetworksConfigRequestTask savedTask;
    public Object result;
    public int label;
    public final AdNetworksConfigRequestTask outerTask;

    public ConfigRequestContinuation(AdNetworksConfigRequestTask adNetworksConfigRequestTask, ContinuationImpl quoteT) {
        super(quoteT);
        this.outerTask = adNetworksConfigRequestTask;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.outerTask.sendCallback(this);
    }
}
