package app.core;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.bridge.AneFunction;

import lorveno.TaskRunner;

/**
 * A task posted to run later, chosen by kind. Kind 22 starts the Google Play in-app review: it
 * requests the review flow, and TaskRunner kind 6 launches it on the activity.
 */
public final class DeferredActivityTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public DeferredActivityTask(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 22: {
                Activity activity = (Activity) this.first;
                FREContext freContext = (FREContext) this.second;
                try {
                    ReviewManager reviewManager = ReviewManagerFactory.create(activity);
                    reviewManager.requestReviewFlow()
                            .addOnCompleteListener(new TaskRunner((AneFunction) this.owner, activity, freContext, reviewManager));
                } catch (Throwable t) {
                    try {
                        freContext.dispatchStatusEventAsync("REVIEW_ERROR", "googleplay:" + t.getMessage());
                    } catch (Throwable ignored) {
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
