package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the messaging service's bound-service request: the intent and its completion.
 */
public final class ServiceRequest {
    public final Intent intent;
    public final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();

    public ServiceRequest(Intent intent) {
        this.intent = intent;
    }
}
