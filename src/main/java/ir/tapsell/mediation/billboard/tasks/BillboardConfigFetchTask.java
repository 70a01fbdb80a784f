/*
 * Background work task that finds the registered billboard components and runs their config fetch
 * as a coroutine. sendCallback looks up the AppComponents instance in ComponentRegistry2 and
 * throws a TapsellException when none is registered. Otherwise it passes the continuation it
 * received to fetchConfig and returns that call's result, and any throwable is rethrown unchanged
 * through sneakyThrow.
 */
package ir.tapsell.mediation.billboard.tasks;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.core2.ComponentRegistry2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask;

import kotlin.coroutines.Continuation;

import app.billboard2.AppComponents;
import app.billboard2.ConfigFetcher;

public final class BillboardConfigFetchTask extends CoroutineTapsellTask {

    public BillboardConfigFetchTask(Context context, WorkerParameters workerParams) {
        super("BillboardConfigFetch", context, workerParams);
    }

    @Override
    public final Object sendCallback(Continuation $completion) {
        try {
            AppComponents billboard = (AppComponents) ComponentRegistry2.findInstance(AppComponents.class);
            if(billboard == null) {
                throw new TapsellException("Error trying to retrieve billboard instance in config fetch task");
            }

            // The continuation is cast to ContinuationImpl, so a caller passing any other
            // Continuation type gets a ClassCastException, which the catch rethrows as it is.
            return ((ConfigFetcher) billboard.playableRenderer.get()).fetchConfig((ContinuationImpl) $completion);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
