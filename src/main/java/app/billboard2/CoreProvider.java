/*
 * Adapts a CoreComponent to a Provider. Each instance is bound to one kind code, and get() casts
 * the component to ServiceModule and returns the matching core service. Kinds 0 to 7 each map to
 * one service; any other value returns the request manager.
 */
package app.billboard2;

import android.content.Context;

import app.core.CoreComponent;
import app.core2.Dispatcher2;
import app.core2.ServiceModule;
import dagger.internal.Provider;
import app.context.ContextHolder;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public class CoreProvider implements Provider<Object> {
    public final int kind;
    /**
     * Declared as CoreComponent, but every branch casts it to ServiceModule, so it must be one at
     * runtime.
     */
    public final CoreComponent module;

    public CoreProvider(CoreComponent coreComponent, int i) {
        this.kind = i;
        this.module = coreComponent;
    }

    @Override
    public final Object get() {
        // Mapping: 0 context, 1 executor as Dispatcher2, 2 ads manager, 3 OkHttpClient, 4 network
        // helper, 5 MoshiFactory, 6 settings, 7 event sender as ContextHolder, and anything else
        // the request manager.
        switch (this.kind) {
            case 0:
                Context context = ((ServiceModule) this.module).context;
                // Dagger's check throws NullPointerException when a provided value is null; kinds
                // 2, 4, 6 and the default skip this check.
                Preconditions.checkNotNullFromProvides(context);
                return context;
            case 1:
                Object obj = ((ServiceModule) this.module).executor.get();
                Preconditions.checkNotNullFromProvides(obj);
                return (Dispatcher2) obj;
            case 2:
                return ((ServiceModule) this.module).provideAdsManager();
            case 3:
                Object obj2 = ((ServiceModule) this.module).httpClient.get();
                Preconditions.checkNotNullFromProvides(obj2);
                return (OkHttpClient) obj2;
            case 4:
                return ((ServiceModule) this.module).provideNetworkHelper();
            case 5:
                Object provideMoshi = ((ServiceModule) this.module).provideMoshi();
                Preconditions.checkNotNullFromProvides(provideMoshi);
                return (MoshiFactory) provideMoshi;
            case 6:
                return ((ServiceModule) this.module).provideSettings();
            case 7:
                Object provideEventSender = ((ServiceModule) this.module).provideEventSender();
                Preconditions.checkNotNullFromProvides(provideEventSender);
                return (ContextHolder) provideEventSender;
            default:
                return ((ServiceModule) this.module).provideRequestManager();
        }
    }
}
