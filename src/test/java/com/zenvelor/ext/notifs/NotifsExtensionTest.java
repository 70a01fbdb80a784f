/*
 * Drives the notification extension through ExtensionRuntime by function name, then checks what it
 * left in the shadowed alarm, notification and activity services and in the runtime's printed
 * event lines. Each test builds a fresh AIRAppEntry activity and a runtime whose output goes to an
 * in-memory buffer, so event checks are text searches of that buffer. The call helper idles the
 * main looper after every call, so work the extension posts there has run before anything is
 * asserted. Tests that expect a posted notification grant POST_NOTIFICATIONS first, and one test
 * checks what happens without it.
 */
package com.zenvelor.ext.notifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.adobe.fre.ExtensionRuntime;
import com.adobe.fre.FREObject;
import com.melrivo.mt.AIRAppEntry;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import app.lifecycle.LifecycleRegistry;

@RunWith(RobolectricTestRunner.class)
public class NotifsExtensionTest {
    private AIRAppEntry activity;
    private ExtensionRuntime runtime;
    /**
     * The runtime prints each event here as a line beginning with "event", followed by the code
     * and a JSON payload.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void start() {
        // The field is static, so a value set in an earlier test of the same process would
        // otherwise carry over; it is cleared before the activity is built.
        LifecycleRegistry.installed = false;
        activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        runtime = new ExtensionRuntime(activity, new PrintStream(out, true));
    }

    /**
     * Arguments go to the runtime as a JSON array in call order. A function that returns nothing,
     * such as schedule or cancelAll, yields null here rather than a value.
     */
    private Object call(String function, Object... args) throws Exception {
        FREObject result = runtime.call(NotifsExtension.class.getName(), function, new JSONArray(Arrays.asList(args)));
        // Without this, a receiver or callback the extension posts to the main thread could run
        // after the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return result == null ? null : result.value();
    }

    private void grantNotifications() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void initCreatesTheChannelTheNotificationsUse() throws Exception {
        assertEquals(true, call("init"));
        assertNotNull(notifications().getNotificationChannel("notifs_channel"));
    }

    @Test
    public void scheduledAlarmPostsTheNotificationAndSendsDelivered() throws Exception {
        grantNotifications();
        call("init");
        // Arguments are id, title, body, trigger time in ms and a payload string. The payload
        // holds a real tab character, which the delivered event further down is expected to escape
        // as \t inside the quoted JSON.
        assertNull(call("schedule", 7, "Title", "Body", 5000000, "{\"a\":\"x\ty\"}"));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(5000000, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Exact alarms start out disallowed (see the next test), so the alarm is expected to get
        // the inexact heuristic window.
        assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, alarm.getWindowLengthMs());
        // fireAlarm delivers the alarm's PendingIntent; the idle that follows lets the receiving
        // code post the notification and print its event.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf(notifications()).getNotification(7);
        assertEquals("notifs_channel", posted.getChannelId());
        assertEquals("Title", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(activity.getResources().getIdentifier("notification_small", "drawable", "com.melrivo.mt"),
                posted.getSmallIcon().getResId());
        // The full output is the failure message, so a mismatch shows what was actually printed.
        assertTrue(out.toString(), out.toString().contains(
                "event NOTIF_DELIVERED {\"id\":7,\"payload\":\"{\\\"a\\\":\\\"x\\ty\\\"}\"}"));
    }

    @Test
    public void scheduleIsExactWhenExactAlarmsAreAllowed() throws Exception {
        assertEquals(false, call("canScheduleExactAlarms"));
        // Only after this does canScheduleExactAlarms report true, and the schedule below gets the
        // exact window.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertEquals(true, call("canScheduleExactAlarms"));

        // No payload argument; schedule also takes four arguments.
        call("schedule", 3, "T", "B", 5000000);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarms().getNextScheduledAlarm().getWindowLengthMs());
    }

    @Test
    public void cancelRemovesTheAlarmScheduledUnderTheId() throws Exception {
        call("schedule", 7, "T", "B", 5000000);
        call("schedule", 8, "T", "B", 5000000);
        // Cancelling by id must leave the other alarm in place, so each id needs its own
        // PendingIntent rather than one shared one.
        call("cancel", 7);

        assertEquals(1, alarms().getScheduledAlarms().size());
        // The remaining alarm is identified by the "id" int extra on the intent its PendingIntent
        // wraps.
        assertEquals(8, shadowOf(alarms().getScheduledAlarms().get(0).operation).getSavedIntent().getIntExtra("id", 0));
    }

    @Test
    public void tappingAFiredNotificationSendsTappedOnce() throws Exception {
        grantNotifications();
        call("init");
        assertEquals(true, call("debugFireNow", 4, "T", "B", "p"));
        Notification posted = shadowOf(notifications()).getNotification(4);

        // Starting a new activity with the notification's content intent stands for the user's
        // tap.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        ActivityController<AIRAppEntry> opened = Robolectric.buildActivity(AIRAppEntry.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(out.toString(), out.toString().contains("event NOTIF_TAPPED {\"id\":4,\"payload\":\"p\"}"));

        // Clearing the buffer lets the check below see only what the pause and resume print.
        out.reset();
        opened.pause().resume();
        // A pause and resume of the same activity must not report the tap again, so the tap intent
        // counts once.
        assertFalse(out.toString().contains("NOTIF_TAPPED"));
    }

    @Test
    public void withoutThePermissionNothingIsPostedAndItIsRequested() throws Exception {
        assertEquals(false, call("areNotificationsEnabled"));
        // debugFireNow still returns true without the permission, but the test expects no
        // notification to be posted and no NOTIF_DELIVERED event.
        assertEquals(true, call("debugFireNow", 4, "T", "B"));
        assertEquals(0, notifications().getActiveNotifications().length);
        assertFalse(out.toString().contains("NOTIF_DELIVERED"));

        assertEquals(false, call("requestPermission"));
        // The permission request is expected to use request code 991.
        assertEquals(991, shadowOf(activity).getLastRequestedPermission().requestCode);

        grantNotifications();
        assertEquals(true, call("areNotificationsEnabled"));
        // Once the permission is held, requestPermission returns true instead of asking again.
        assertEquals(true, call("requestPermission"));
    }

    @Test
    public void cancelAllRemovesShownNotifications() throws Exception {
        grantNotifications();
        call("debugFireNow", 1, "T", "B");
        call("debugFireNow", 2, "T", "B");
        assertEquals(2, notifications().getActiveNotifications().length);

        assertNull(call("cancelAll"));
        assertEquals(0, notifications().getActiveNotifications().length);
    }

    @Test
    public void settingsScreensOpenForThisPackage() throws Exception {
        assertEquals(true, call("openSettings"));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The notification settings intent names the app through EXTRA_APP_PACKAGE, while the
        // exact-alarm one below carries the package in a package: data URI.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.melrivo.mt", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        assertEquals(true, call("openExactAlarmSettings"));
        Intent exact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, exact.getAction());
        assertEquals("package:com.melrivo.mt", exact.getDataString());
    }
}
