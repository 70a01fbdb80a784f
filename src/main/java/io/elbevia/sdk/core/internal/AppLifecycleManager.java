package io.elbevia.sdk.core.internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Registers process-level app lifecycle hooks and activity lifecycle callbacks.
 */
public final class AppLifecycleManager {


    public static volatile AppLifecycleManager instance;

    public static final TrackerProvider factory = new TrackerProvider();

    public static final TrackerProvider Companion = factory;


    public final SdkPreferenceStore repository;
    public final long delayMillis;




    /**
     * Reference to the application instance; used to register activity lifecycle callbacks.
     * Null if the application context is not an Application.
     */
    public final Application application;

    public final DeepLinkActivityCallbacks lifecycleCallbacks;

    public final LifecycleEventObserver lifecycleObserver;

    public boolean paused;


    public AbstractActivityTracker activityTracker;

    public kotlinx.coroutines.Job scope;

    public kotlinx.coroutines.Job job;

    public boolean resumed;

    public AbstractActivityTracker screenTracker;

    public kotlin.jvm.functions.Function0 lifecycleCallback;

    public final SessionHandler sessionHandler = new SessionHandler();

    public AppStartAction onStartCallback;

    /**
     * Resolves the preference store and the application from the given context.
     */
    public AppLifecycleManager(@NonNull Context context) {
        repository = SdkPreferenceStore.Companion.getInstance(context.getApplicationContext());
        delayMillis = 1000L;

        this.application = context.getApplicationContext() instanceof Application
                ? (Application) context.getApplicationContext()
                : null;

        this.lifecycleCallbacks = new DeepLinkActivityCallbacks(repository);
        this.lifecycleObserver = (owner, event) -> onLifecycleEvent(this, owner, event);
    }

    /**
     * Returns the activity lifecycle callbacks registered by this manager.
     */
    @NonNull
    public final DeepLinkActivityCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /**
     * Registers the activity lifecycle callbacks, then adds the process lifecycle observer on the main thread.
     */
    public final void register() {
        if (this.application != null) {
            this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
        if (this.activityTracker != null && this.application != null) {
            this.application.registerActivityLifecycleCallbacks(this.activityTracker);
        }

        new Handler(Looper.getMainLooper()).post(() -> addProcessObserver(this));
    }

    public static final void addProcessObserver(@NonNull AppLifecycleManager manager) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(manager.lifecycleObserver);
    }

    public static final void onLifecycleEvent(
            @NonNull AppLifecycleManager manager,
            @NonNull LifecycleOwner source,
            @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                if (manager.lifecycleCallback != null) {
                    manager.lifecycleCallback.invoke();
                }
                if (manager.onStartCallback != null) {
                    manager.onStartCallback.invoke();
                }
                break;
            case ON_PAUSE:
            case ON_DESTROY:
                manager.paused = true;
                break;
            default:
                break;
        }
    }

    /**
     * Attaches the screen tracker, registers the lifecycle hooks and starts the session handler.
     */
    public final void start() {
        if (screenTracker != null) {
            activityTracker = screenTracker;
        }
        register();
        job = sessionHandler.start();
    }

    /**
     * Undoes start().
     */
    public final void stop() {
        unregister();
        if (scope != null) {
            scope.cancel(null);
        }
        scope = null;
    }

    public final void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public final kotlinx.coroutines.Job getTimerJob() {
        return scope;
    }

    public final void setTimerJob(kotlinx.coroutines.Job job) {
        scope = job;
    }

    /**
     * Removes, on the main thread, every lifecycle observation registered by this manager.
     */
    public final void unregister() {
        new Handler(Looper.getMainLooper()).post(() -> removeObservers(this));
    }

    /**
     * Removes the process lifecycle observer and the activity lifecycle callbacks, and resets the
     * activity tracker if one is attached.
     */
    public static final void removeObservers(@NonNull AppLifecycleManager manager) {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager.lifecycleObserver);
        if (manager.application != null) {
            manager.application.unregisterActivityLifecycleCallbacks(manager.lifecycleCallbacks);
        }
        AbstractActivityTracker tracker = manager.activityTracker;
        if (tracker != null) {
            if (manager.application != null) {
                manager.application.unregisterActivityLifecycleCallbacks(tracker);
            }
            tracker.current = null;
            tracker.count = 0;
            tracker.active = false;
            tracker.entries.clear();
        }
    }
}
