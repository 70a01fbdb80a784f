/*
 * Each get call makes one new billboard object. It takes values from the first three providers,
 * then the kind decides which constructor gets them, along with the fourth and fifth values cast
 * to that constructor's types.
 */
package rendering;

import app.billboard2.CallbackReportQueue;
import app.billboard2.ConfigFetcher;
import app.billboard2.MoshiRoomAdapter;
import app.billboard2.RemoteDataSource;
import app.context.ContextHolder;
import app.core2.Dispatcher2;
import app.core2.PrefsHolder;
import dagger.internal.Provider;
import di.Creator;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import requests.RequestManager;

/**
 * Builds, over the task scheduler, the remote data source and the billboard config store: kind 9
 * the ConfigFetcher (fourth = request executor, fifth = request manager), any other kind the
 * CallbackReportQueue (fourth = moshi, fifth = settings store).
 */
public final class RendererFactory implements Creator {
    public final Provider<?> scheduler;
    public final Provider<?> remote;
    public final Provider<?> config;
    public final Provider<?> fourth;
    public final Provider<?> fifth;
    public final int kind;

    /**
     * The fourth and fifth providers must supply the types the chosen kind expects, or get throws
     * ClassCastException.
     */
    public RendererFactory(Provider<?> scheduler, Provider<?> remote, Provider<?> config, Provider<?> fourth, Provider<?> fifth, int kind) {
        this.scheduler = scheduler;
        this.remote = remote;
        this.config = config;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The first three providers are read before the kind check, so both branches get the same
        // three values.
        ContextHolder contextHolder = (ContextHolder) scheduler.get();
        RemoteDataSource remoteDataSource = (RemoteDataSource) remote.get();
        MoshiRoomAdapter store = (MoshiRoomAdapter) config.get();
        // Only kind 9 builds a ConfigFetcher; any other value, including 0 or a negative, builds a
        // CallbackReportQueue.
        if (kind == 9) {
            return new ConfigFetcher(contextHolder, remoteDataSource, store, (Dispatcher2) fourth.get(), (RequestManager) fifth.get());
        }
        return new CallbackReportQueue(contextHolder, remoteDataSource, store, (MoshiFactory) fourth.get(), (PrefsHolder) fifth.get());
    }
}
