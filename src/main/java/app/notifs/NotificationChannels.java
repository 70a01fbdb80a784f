/*
 * Creates the notification channel that notifications are posted to.
 */
package app.notifs;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    private NotificationChannels() {
    }

    /** The channel that NotificationPublisher posts to. */
    public static NotificationChannel createChannel() {
        // Needs API 26, and the channel still has to be registered with the NotificationManager
        // before posting.
        return new NotificationChannel("notifs_channel", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
