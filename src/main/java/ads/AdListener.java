package ads;

import app.task.TaskStatus;

/**
 * Told what happens to an ad while it is shown: a click, the impression, the close with how the
 * ad ended, and a failure to show with its message.
 */
public interface AdListener {
    void onAdClicked();

    void notifyAdImpression();

    void notifyAdClosed(TaskStatus status);

    void notifyAdShown(String message);
}
