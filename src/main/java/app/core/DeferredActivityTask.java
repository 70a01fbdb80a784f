package app.core;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;

import app.bridge.AneFunction;
import app.fid.FidStore;

import lorveno.TaskRunner;

/**
 * A task posted to run later, chosen by kind. Kind 1 starts the work of a token on the work
 * processor of its launcher (app.fid.FidStore kind 1) with the given runtime extras. Kind 22
 * starts the Google Play in-app review: it requests the review flow, and TaskRunner kind 6
 * launches it on the activity.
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
            case 1: {
                Processor processor = (Processor) ((FidStore) this.owner).first;
                processor.startWork((StartStopToken) this.first, (WorkerParameters.RuntimeExtras) this.second);
                return;
            }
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
