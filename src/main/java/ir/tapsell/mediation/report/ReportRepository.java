/*
 * Holds pending ad reports and takes new ones through store. A report the list already contains is
 * only logged as a duplicate. Otherwise the list is wiped if its size has reached a configured
 * cap, and the report is logged with its JSON form, appended, and followed by changeSignal
 * emitting true. Both JSON adapters are created lazily, so the MoshiFactory is first used when a
 * report needs rendering.
 */
package ir.tapsell.mediation.report;

import androidx.room.y_2;

import app.context.ContextHolder;

import app.core2.ConfigSource;
import app.core2.PersistentList;
import app.core2.PrefsHolder;

import app.fid.FidStore;

import app.logging.LoadState;
import app.logging.LogLevel;
import app.logging.Logger;
import app.logging.Tag;

import app.mediation.AdNetworkConfigRepository;
import app.mediation.EventDispatcher;
import app.mediation.MoshiAdapterProvider;

import app.signal.ChangeSignal;

import ir.tapsell.mediation.core.moshi.MoshiFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import com.squareup.moshi.JsonAdapter;

public final class ReportRepository {
    public final ContextHolder scheduler;
    public final AdNetworkConfigRepository reportStorage;
    public final ConfigSource config;
    public final EventDispatcher dispatcher;
    public final FidStore network;
    /**
     * Created on first getValue; both branches of store use it to render the report for the log.
     */
    public final Lazy reportJsonAdapter;
    public final Lazy otherJsonAdapter;
    /**
     * Created under the name "ad-reports"; store appends a report only when contains returns false
     * for it.
     */
    public final PersistentList<Report> pendingReports;
    public final ChangeSignal changeSignal;

    public ReportRepository(ContextHolder scheduler, AdNetworkConfigRepository reportStorage, ConfigSource config, EventDispatcher dispatcher, FidStore network, MoshiFactory moshiFactory, PrefsHolder storeFactory) {
        scheduler.getClass();
        reportStorage.getClass();
        config.getClass();
        dispatcher.getClass();
        moshiFactory.getClass();
        storeFactory.getClass();
        this.scheduler = scheduler;
        this.reportStorage = reportStorage;
        this.config = config;
        this.dispatcher = dispatcher;
        this.network = network;
        this.reportJsonAdapter = LazyKt.lazy(new MoshiAdapterProvider(moshiFactory, 0));
        this.otherJsonAdapter = LazyKt.lazy(new MoshiAdapterProvider(moshiFactory, 1));
        this.pendingReports = PrefsHolder.createList(storeFactory, "ad-reports", Report.class);
        this.changeSignal = new ChangeSignal();
    }

    public final void store(Report report) {
        // A duplicate is neither appended nor signalled; only a warning carrying its JSON is
        // logged.
        if (this.pendingReports.contains(report)) {
            Logger logger = Logger.instance;
            String json = ((JsonAdapter) this.reportJsonAdapter.getValue()).toJson(report);
            logger.warnWithTags("Mediator", "Report", "Duplicate ad report was provided", new Pair("report", json));
        } else {
            // The cap is the result of p given 1500 and "maxStoredReportsCount". Reaching it
            // clears every pending report, not just the oldest: with a cap of 1500 and 1500
            // pending, the list empties and this report becomes its only entry.
            if (this.pendingReports.size() >= ((y_2) this.config).p(1500, "maxStoredReportsCount")) {
                Logger.instance.warnWithTags("Mediator", "Report", "Too many reports are already pending. The storage will be wiped out.");
                this.pendingReports.clear();
            }

            LoadState entry = Logger.instance.newInfoEntry();
            entry.name = "New report was provided";
            entry.addTags(new Tag[]{new Tag("Mediator"), new Tag("Report")});
            entry.putExtra(((JsonAdapter) this.reportJsonAdapter.getValue()).toJson(report), "report");
            entry.fallbackStatus = LogLevel.TRACE;
            entry.report();
            // Added only after any wipe so the new report is kept, and before emit so the list
            // already holds it when the signal fires.
            this.pendingReports.add(report);
            this.changeSignal.emit(true);
        }
    }
}
