/*
 * No-argument callback that logs the activity's simple class name and publishes that name on
 * either the activityPaused or the activityResumed channel of the observer's appLifecycle.
 */
package app.session2

import android.app.Activity
import app.logging.Logger
import kotlin.jvm.internal.Lambda

// mode 0 reports a pause, any other value a resume
class ActivityStateCallback(private val activity: Activity, private val lifecycleObserver: ActivityLifecycleObserver, private val mode: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (mode) {
            0 ->{
                Logger.instance.debug("Lifecycle","Activity ${activity.javaClass.simpleName} was paused.")
                // Only the simple class name is published, so activities from different packages
                // that share a name cannot be told apart downstream.
                lifecycleObserver.appLifecycle.activityPaused.publish(activity.javaClass.simpleName)
            }
            else ->{
                Logger.instance.debug("Lifecycle","Activity ${activity.javaClass.simpleName} was resumed.")
                lifecycleObserver.appLifecycle.activityResumed.publish(activity.javaClass.simpleName)
            }
        }
    }

}
