package air;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the device's alarm service, which Robolectric only keeps a queue for, and for its screen:
 * fires each alarm that has come due (RTC kinds against the wall clock, ELAPSED kinds against
 * elapsedRealtime), and prints what the device shows as it comes ("notification ID TITLE TEXT",
 * "toast TEXT", "vibrate MILLIS").
 */
public final class DeviceServices {
    private static final Map<Integer, Notification> shownNotifications = new HashMap<>();
    private static int shownToasts;
    private static Object lastVibration;

    private DeviceServices() {
    }

    /** Fires the alarms that have come due. */
    public static void fireDueAlarms() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wallClock = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            if (alarm.triggerAtTime <= (wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    /** Prints the notifications posted, the toasts shown and the vibration started since the last call. */
    public static void printShown() {
        Application app = RuntimeEnvironment.getApplication();
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (shownNotifications.put(posted.getId(), notification) != notification) {
                System.out.println("notification " + posted.getId() + " " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (; shownToasts < ShadowToast.shownToastCount(); shownToasts++) {
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        Object vibration = shadowOf(app.getSystemService(Vibrator.class)).getVibrationAttributesFromLastVibration();
        if (vibration != null && vibration != lastVibration) {
            lastVibration = vibration;
            System.out.println("vibrate " + shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        }
    }
}
