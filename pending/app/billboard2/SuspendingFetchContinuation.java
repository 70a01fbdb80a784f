/*
 * Keeps the suspended state of DelegatingWorker.sendEventChunks: an iterator, event and chunk
 * lists, count, index and label that persist between resumptions. invokeSuspend stores the resumed
 * value, sets the sign bit of label and re-enters sendEventChunks with this object.
 */
package app.billboard2;

import app.billboard.DelegatingWorker;

import java.util.Iterator;
import java.util.List;

public final class SuspendingFetchContinuation extends fc.c_2 {
    public final DelegatingWorker worker;
    public DelegatingWorker pending;
    public Iterator iterator;
    public List events;
    public List chunks;
    public Object result;
    public int label;
    public int count;
    public int index;

    public SuspendingFetchContinuation(DelegatingWorker worker, fc.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object sendEventChunks = this.worker.sendEventChunks(this);
        // The suspension marker is returned unchanged so the caller stays suspended; any other
        // result is wrapped in a new kotlin.h_2.
        if (sendEventChunks == ec.a_2.COROUTINE_SUSPENDED) {
            return sendEventChunks;
        }
        return new kotlin.h_2(sendEventChunks);
    }
}
