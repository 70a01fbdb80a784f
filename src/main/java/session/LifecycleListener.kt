package session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.core2.RequestHelper
import app.core2.PersistentList
import app.session2.ActivityStateCallback
import app.startup2.DispatchLambda
import ir.tapsell.mediation.session.SessionInitializer
import ir.tapsell.mediation.session.SessionActivity
import scheduler.HeartbeatScheduler

/**
 * Activity names as activities are resumed and paused.
 */
class AppLifecycle {
    val activityResumed = HeartbeatScheduler<String>()
    val activityPaused = HeartbeatScheduler<String>()
}

/**
 * Reports each activity resume and pause to [appLifecycle], off the main thread.
 */
class LifecycleListener(val appLifecycle: AppLifecycle) : Application.ActivityLifecycleCallbacks {
    /**
     * Connects the activity relays, the app state and the session flow of [initializer]'s session
     * component (DispatchLambda kind 4), once the component is registered.
     */
    fun init(
        initializer: SessionInitializer,
        sessions: PersistentList<SessionActivity>,
        appState: AppState,
        sentryDataProvider: SentryDataProvider,
    ) {
        DispatchLambda(initializer, 4).invoke()
    }

    override fun onActivityResumed(activity: Activity) {
        RequestHelper.executeAsync(ActivityStateCallback(activity, this, 1))
    }

    override fun onActivityPaused(activity: Activity) {
        RequestHelper.executeAsync(ActivityStateCallback(activity, this, 0))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
