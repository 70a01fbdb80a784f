/*
 * Queues URL callback reports in a persistent list held through PrefsHolder and signals that work
 * is waiting. enqueueReport caps the stored backlog, logs the report as JSON, appends it, and
 * posts TRUE on reportSignal.
 */
package app.billboard2;

import app.mediation.MoshiAdapterProvider;
import app.core2.PersistentList;
import app.core2.PrefsHolder;
import app.context.ContextHolder;
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import com.squareup.moshi.JsonAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import app.logging.Logger;
import signals.SignalChannel;

public final class CallbackReportQueue {

    public final ContextHolder store;
    public final RemoteDataSource session;
    public final MoshiRoomAdapter config;
    public final Lazy serializer;
    public final PersistentList pendingReports;
    public final SignalChannel reportSignal;

    public CallbackReportQueue(
            ContextHolder store,
            RemoteDataSource session,
            MoshiRoomAdapter config,
            MoshiFactory moshiFactory,
            PrefsHolder signal
    ) {
        session.getClass();
        config.getClass();
        this.store = store;
        this.session = session;
        this.config = config;
        // The JSON adapter is created lazily on the first enqueueReport and is used only for the
        // debug log line.
        this.serializer = LazyKt.lazy(new MoshiAdapterProvider(moshiFactory, 2));
        // Reports persist under the key billboard-callback-reports as UrlCallbackReport items, so
        // they can outlive this object.
        this.pendingReports = PrefsHolder.createList(signal, "billboard-callback-reports", UrlCallbackReport.class);
        this.reportSignal = new SignalChannel();
    }

    public final void enqueueReport(UrlCallbackReport params) {
        // When the stored count is at or above what config.p returns for
        // maxStoredCallbackReportsCount (called with 1500), the whole list is wiped rather than
        // trimmed. For example, with a limit of 1500 and 1500 stored reports, all of them are
        // dropped and the new report becomes the only entry.
        if (pendingReports.size() >= config.p(1500, "maxStoredCallbackReportsCount")) {
            Logger.instance.warning("Billboard", "Callback", "Too many callback reports are pending. The storage will be wiped out.");
            pendingReports.clear();
        }
        Logger.instance.debugWithTags("Billboard", "Callback", "New callback report was provided", new Pair<>("Report", ((JsonAdapter) serializer.getValue()).toJson(params)));
        pendingReports.add(params);
        reportSignal.post(Boolean.TRUE);
    }
}
