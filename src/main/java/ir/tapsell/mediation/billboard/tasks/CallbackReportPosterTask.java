/*
 * Background task that posts the pending billboard callback reports to the remote event API in
 * chunks. It gets the CallbackReportQueue from the registered AppComponents and completes at once
 * when the queue's pending list is empty. Otherwise it splits the list into chunks whose size is
 * read from config. A CompletionCollector built with the chunk count is given a RetryHandler that
 * wraps the task callback. Each chunk's request then gets a success action and an error callback,
 * both tied to that collector and to the chunk's index.
 */
package ir.tapsell.mediation.billboard.tasks;

import app.dispatch.CallbackWrapper;
import app.dispatch.DispatchLambda;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.room.y_2;
import androidx.work.WorkerParameters;

import app.network.Calls;

import app.core2.ComponentRegistry2;
import app.core2.PersistentList;

import app.logging.Logger;

import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.mediation.IndexedCallback;
import app.mediation.RemoveItemAction;
import app.mediation.RetryHandler;

import app.billboard2.AppComponents;
import app.billboard2.CallbackReportQueue;
import app.billboard2.RemoteDataSource;

import app.fid.TaskCallbacks;

import ir.tapsell.mediation.tasks.CompletionCollector;

import kotlin.Pair;

public final class CallbackReportPosterTask extends BasicTapsellTask {

    public CallbackReportPosterTask(Context context, WorkerParameters workerParams) {
        super("BillboardCallbackReporter", context, workerParams);
    }

    @Override
    public final void execute(TaskCallbacks taskCallback) {
        try {
            AppComponents billboard = (AppComponents) ComponentRegistry2.findInstance(AppComponents.class);
            if(billboard == null) {
                throw new TapsellException("Error trying to retrieve billboard instance in callback reporter task");
            }

            CallbackReportQueue mocks = (CallbackReportQueue) billboard.billboardRenderer.get();

            PersistentList items = mocks.pendingReports;
            // An empty queue reports completion without making any network call.
            if (items.isEmpty()) {
                taskCallback.complete();
            } else {
                // The chunk size is read from config under the key
                // callbackReportRequestChunkCount, with 300 passed alongside it. If the size is
                // 300, then 650 pending reports split into lists of 300, 300 and 50. Kotlin's
                // chunked throws IllegalArgumentException for a size of zero or less.
                int batchSize = ((y_2) mocks.config).p(300, "callbackReportRequestChunkCount");
                List batches = CollectionsKt.chunked(items, batchSize);

                int batchCount = batches.size();
                final CompletionCollector collector = new CompletionCollector(batchCount);
                RetryHandler handleResult = new RetryHandler(taskCallback, 2);

                // If the collector already holds as many entries in e as there are chunks, the
                // handler runs immediately with d. Otherwise it is stored in c to run later.
                if (((LinkedHashSet) collector.e).size() == batchCount) {
                    handleResult.invoke(collector.d);
                } else {
                    ((ArrayList) collector.c).add(handleResult);
                }

                int i = 0;

                for (Iterator iterator = batches.iterator(); iterator.hasNext(); ++i) {
                    Object batch = iterator.next();
                    // Guards against the index wrapping negative, which would take more than
                    // Integer.MAX_VALUE chunks.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    List list2 = (List) batch;
                    // Both callbacks receive the collector and the chunk index i. The success
                    // action also receives the queue and the chunk list, which ties a successful
                    // post to that chunk's entries.
                    RemoveItemAction onSuccess = new RemoveItemAction(mocks, list2, collector, i, 1);
                    IndexedCallback onError = new IndexedCallback(collector, i, 1);
                    Logger.instance.debugWithTags("Billboard", "Event", "Sending callback reports", new Pair("Count", list2.size()), new Pair("Reports", list2));
                    RemoteDataSource remoteDataSource = mocks.session;
                    DispatchLambda call = new DispatchLambda(list2, 29, onSuccess);
                    CallbackWrapper errorCallback = new CallbackWrapper(onError, 18);
                    // Requests are enqueued, not awaited, so execute returns before any chunk
                    // finishes, and results arrive later through the callbacks and the collector.
                    Calls.enqueue(remoteDataSource.eventApi.postCallbackReports(list2), new CallbackWrapper(call, 23), errorCallback);
                }

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
