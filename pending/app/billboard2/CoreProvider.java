package app.billboard2;

import android.content.Context;

import api.CoreComponent;
import app.core2.Dispatcher2;
import app.core2.ServiceModule;
import di.Lazy2;
import events.ContextHolder;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import okhttp3.OkHttpClient;
import util.Helpers;

public final class CoreProvider implements Lazy2 {
    public final int kind;
    public final CoreComponent module;

    public CoreProvider(CoreComponent coreComponent, int i) {
        this.kind = i;
        this.module = coreComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = ((ServiceModule) this.module).context;
                Helpers.checkNonNull(context);
                return context;
            case 1:
                Object obj = ((ServiceModule) this.module).executor.get();
                Helpers.checkNonNull(obj);
                return (Dispatcher2) obj;
            case 2:
                return ((ServiceModule) this.module).provideAdsManager();
            case 3:
                Object obj2 = ((ServiceModule) this.module).httpClient.get();
                Helpers.checkNonNull(obj2);
                return (OkHttpClient) obj2;
            case 4:
                return ((ServiceModule) this.module).provideNetworkHelper();
            case 5:
                Object provideMoshi = ((ServiceModule) this.module).provideMoshi();
                Helpers.checkNonNull(provideMoshi);
                return (MoshiFactory) provideMoshi;
            case 6:
                return ((ServiceModule) this.module).provideSettings();
            case 7:
                Object provideEventSender = ((ServiceModule) this.module).provideEventSender();
                Helpers.checkNonNull(provideEventSender);
                return (ContextHolder) provideEventSender;
            default:
                return ((ServiceModule) this.module).provideRequestManager();
        }
    }
}
