package app.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Starts a share chooser for the intent on the UI thread. Kind 0 shares a file and hands the read
 * grant on to the chooser; kind 1 shares text.
 */
public final class IntentLaunchTask implements Runnable {
    public final int kind;
    public final Intent intent;
    public final Activity activity;

    public IntentLaunchTask(int kind, Intent intent, Activity activity) {
        this.kind = kind;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Intent chooser = Intent.createChooser(intent, null);
            if (kind == 0) {
                chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(chooser);
        } catch (Exception e) {
            Log.w("ShareANE", "share launch failed", e);
        }
    }
}
