/*
 * Of all the lifecycle callbacks, only activity resumes do anything. A resumed activity whose
 * intent carries the notif_tap flag reports NOTIF_TAPPED through NotificationContext.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.notifications.bridge.NotificationContext;

/**
 * Tracks the app's activities; an activity started from a notification tap (extra "notif_tap")
 * sends NOTIF_TAPPED with the notification's id and payload, once per intent.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intent intent = activity.getIntent();
        // Without an intent or the flag, the method returns here, so ordinary launches and resumes
        // report nothing.
        if (intent == null || !intent.getBooleanExtra("notif_tap", false)) {
            return;
        }
        // The flag is removed before sending, so a later resume of the same activity with the same
        // intent does not report the tap again.
        intent.removeExtra("notif_tap");
        // A missing id reads as 0 and a missing payload as null.
        NotificationContext.sendStatusEvent(intent.getIntExtra("id", 0), "NOTIF_TAPPED", intent.getStringExtra("payload"));
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
