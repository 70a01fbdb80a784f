package app.billboard;

import android.os.Handler;
import android.os.Looper;

/*
 * Stands in for the Firebase measurement client's trigger-URI registration (play-services-measurement,
 * served only under obfuscated names and not from Maven Central): the pieces app.fid.FidStore's
 * registration callback (onSuccess/onFailure, sendUriSources) uses.
 */
public final class DelayedTask implements Runnable {
    public final TriggerSession session;
    public final Object component;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTask(TriggerSession session, Object component, int kind) {
        this.session = session;
        this.component = component;
        this.kind = kind;
    }

    /** Runs once after delayMillis; a later call replaces a run still waiting. */
    public void schedule(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        // kind 1: retry the queued trigger URIs
        if (kind == 1) {
            session.registerNext();
        }
    }
}
