package app.wrappers;

import app.core2.Dispatcher2;
import app.mediation.MediationStatsProvider;
import app.mediation.ProxyManager;
import app.mediation.RequestStorage;
import dagger.internal.Provider;
import ir.tapsell.mediation.report.ReportRepository;
import scheduling.Scheduler;
import sentry.SentryModule;

/**
 * A provider built over three other providers; kind 25 gives the mediator's statistics for crash
 * reports (crash reporter, report repository, request bookkeeping); kind 27 the request path's
 * scheduler over the request executor; kind 28 the proxy role.
 */
public final class ComponentWrapper implements Provider<Object> {
    public final Provider first;
    public final int kind;
    public final Provider second;
    public final Provider third;

    public ComponentWrapper(Provider first, int kind, Provider second, Provider third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 25:
                return new MediationStatsProvider((SentryModule) this.first.get(), (ReportRepository) this.second.get(), (RequestStorage) this.third.get());
            case 27:
                return new Scheduler((Dispatcher2) this.second.get());
            case 28:
                return new ProxyManager((android.content.Context) this.first.get(), this.second, this.third.get());
            default:
                throw new IllegalStateException("No provider role of kind " + this.kind);
        }
    }
}
