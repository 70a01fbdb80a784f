/*
 * Builds billboard ad components on demand for the DI container. Each instance is fixed to one
 * kind code when it is constructed, and get() switches on that code to construct the matching
 * object. Every kind except 8 pulls its single collaborator from a Lazy2 dependency, while kind 8
 * wraps a Context into a CoilImageLoader. The static createImageLoader is separate: it runs an
 * initializer, logs whether that worked, and yields the loader or null.
 */
package app.billboard2;

import android.content.Context;

import billboard.ElementStateTracker;
import di.Creator;
import di.Lazy2;
import kotlin.jvm.functions.Function0;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import app.logging.Logger;
import okhttp3.OkHttpClient;
import app.util.Strings;
import app.data.LocalAdSource;

public final class AdComponentFactory implements Creator {

    /**
     * Selects the branch taken in get(). 8 means a Context-backed image loader, and any value
     * without its own case falls to the default AdStateObserver2 branch (AppComponents passes 7
     * for that).
     */
    public final int kind;

    /**
     * Either a Context (kind 8) or a Lazy2 (every other kind). get() casts it according to kind,
     * so the constructor used must agree with the kind.
     */
    public final Object dependency;

    /**
     * Always sets kind 8; the OkHttpClient argument is not kept.
     */
    public AdComponentFactory(Context context, OkHttpClient client) {
        this.kind = 8;
        this.dependency = context;
    }

    public AdComponentFactory(Lazy2 lazy2, int i) {
        this.kind = i;
        this.dependency = lazy2;
    }

    /**
     * Invokes initializer once and catches any Throwable into a kotlin Result.Failure, so a
     * failing engine gives null rather than an exception. A success logs a start message and a
     * failure logs a failed-to-initialize message, both under the Utils tag and naming engineName.
     */
    public static ImageLoaderPort createImageLoader(String engineName, Function0 initializer) {
        Object firstOrNull2;

        try {
            firstOrNull2 = initializer.invoke();
        } catch (Throwable th) {
            firstOrNull2 = new kotlin.Result.Failure(th);
        }

        if (!(firstOrNull2 instanceof kotlin.Result.Failure)) {
            Logger.instance.debug("Utils", Strings.concat3("Start using ", engineName, " for image loader"));
        }

        Throwable th2 = firstOrNull2 instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) firstOrNull2).exception : null;
        if (th2 != null) {
            Logger.instance.debug("Utils", Strings.concat3("Failed to initialize ", engineName, " image loader"));
        }

        // Returns null on failure; otherwise returns the initializer's value cast to
        // ImageLoaderPort.
        return (ImageLoaderPort) (!(firstOrNull2 instanceof kotlin.Result.Failure) ? firstOrNull2 : null);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the only case whose Lazy2 yields a ViewRegistry rather than an
                // AdStateNotifier.
                ViewRegistry viewRegistry = (ViewRegistry) ((Lazy2) this.dependency).get();
                return new LocalAdSource(viewRegistry);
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
                return new AdHolderRegistry(notifier4);
            case 5:
                AdStateNotifier notifier5 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new AdStateTracker(notifier5);
            case 6:
                AdStateNotifier notifier6 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new AdStateObserver(notifier6);
            case 8:
                return new CoilImageLoader((Context) this.dependency);
            default:
                // Reached by kind 7 and by any kind with no case of its own.
                AdStateNotifier notifier7 = (AdStateNotifier) ((Lazy2) this.dependency).get();
                return new AdStateObserver2(notifier7);
        }
    }
}
