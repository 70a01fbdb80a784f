package air;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the system's activity manager, which Robolectric leaves out: creates the activities
 * the app has started, runs the screen an activity starts for a result through an intent sender (a
 * store app's payment screen) and hands that screen's result back, and destroys what finished. It answers
 * the system's permission screen as a user who allows, and prints "activity ACTION DATA COMPONENT" for each
 * activity started.
 */
public final class StartedActivities {
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private StartedActivities() {
    }

    /** Keeps an activity opened elsewhere (the launcher's), so that it gets its results and is destroyed once finishing. */
    public static <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.get();
    }

    /** The activity on top: the one opened last that is still open. */
    public static Activity top() {
        return opened.get(opened.size() - 1).get();
    }

    /** Launches every activity started so far and destroys each opened one that is finishing; returns how many were launched. */
    public static int launch() {
        int launched = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (launch(intent) != null) {
                launched++;
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(opened)) {
            if (controller.get().isFinishing()) {
                controller.close();
                opened.remove(controller);
            }
        }
        return launched;
    }

    private static ActivityController<? extends Activity> launch(Intent intent) {
        System.out.println("activity " + intent.getAction() + " " + intent.getData() + " "
                + (intent.getComponent() == null ? null : intent.getComponent().flattenToShortString()));
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
            return null;
        }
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
            opened.add(controller);
        }
        return controller;
    }

    /** The permission screen, answered as a user who allows: grants the permissions and hands the result to the activity that asked. */
    private static void allow(String[] permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity activity = opened.get(i).get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && Arrays.equals(request.requestedPermissions, permissions)) {
                // Each result 0 is PERMISSION_GRANTED.
                Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[permissions.length]);
                shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                        request.requestCode, Activity.RESULT_OK, result);
                return;
            }
        }
    }
}
