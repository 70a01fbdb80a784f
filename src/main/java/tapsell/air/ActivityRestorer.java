package tapsell.air;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Runs on the AIR activity after a full-screen ad is gone: a full-screen app gets its immersive
 * system UI back.
 */
public final class ActivityRestorer implements Runnable {
    public final Activity activity;

    public ActivityRestorer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
