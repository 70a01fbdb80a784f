package app.billboard2;

import android.content.Context;

import billboard.ElementStateTracker;
import di.Creator;
import di.Lazy2;
import functions.Action;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import app.logging.Logger;
import okhttp3.OkHttpClient;
import app.util.Strings;
import views.ViewFactory;

public final class AdComponentFactory implements Creator {

    public final int kind;

    public final Object dependency;

    public AdComponentFactory(Context context, OkHttpClient client) {
        this.kind = 8;
        this.dependency = context;
    }

    public AdComponentFactory(Lazy2 lazy2, int i) {
        this.kind = i;
        this.dependency = lazy2;
    }

    public static ImageLoaderPort createImageLoader(String engineName, Action initializer) {
        Object firstOrNull2;

        try {
            firstOrNull2 = initializer.invoke();
        } catch (Throwable th) {
            firstOrNull2 = new kotlin.g_2(th);
        }

        if (!(firstOrNull2 instanceof kotlin.g_2)) {
            Logger.instance.debug("Utils", Strings.concat3("Start using ", engineName, " for image loader"));
        }

        Throwable th2 = kotlin.h_2.a(firstOrNull2);
        if (th2 != null) {
            Logger.instance.debug("Utils", Strings.concat3("Failed to initialize ", engineName, " image loader"));
        }

        return (ImageLoaderPort) (!(firstOrNull2 instanceof kotlin.g_2) ? firstOrNull2 : null);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                ViewRegistry viewRegistry = (ViewRegistry) ((Lazy2) this.dependency).get();
                return new ViewFactory(viewRegistry);
            case 1:
                AdStateNotifier notifier = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new StateRegistry(notifier);
            case 2:
                AdStateNotifier notifier2 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new ViewRegistry(notifier2);
            case 3:
                AdStateNotifier notifier3 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new ElementStateTracker(notifier3);
            case 4:
                AdStateNotifier notifier4 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new TouchHandler(notifier4);
            case 5:
                AdStateNotifier notifier5 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new WebViewBridge(notifier5);
            case 6:
                AdStateNotifier notifier6 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new MutationNotifier(notifier6);
            default:
                AdStateNotifier notifier7 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new AdStateObserver2(notifier7);
        }
    }
}
