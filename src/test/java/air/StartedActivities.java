package air;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stands in for the system's activity manager, which Robolectric leaves out: creates the activities
 * the app has started, runs the screen an activity starts for a result through an intent sender (a
 * store app's payment screen) and hands that screen's result back, and destroys what finished.
 */
public final class StartedActivities {
    private StartedActivities() {
    }

    /** Launches every activity started so far; returns how many were launched. */
    public static int launch() {
        int launched = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (launch(intent) != null) {
                launched++;
            }
        }
        return launched;
    }

    private static ActivityController<? extends Activity> launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            return null;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        Activity activity = controller.get();
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        Intent screenIntent = request == null ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (screenIntent != null) {
            ActivityController<? extends Activity> screen = launch(screenIntent);
            if (screen != null && screen.get().isFinishing()) {
                shadowOf(activity).callOnActivityResult(request.requestCode,
                        shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
            }
        }
        if (activity.isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        return controller;
    }
}
