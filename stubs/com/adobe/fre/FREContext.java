// Stand-in for the Adobe AIR runtime's com.adobe.fre API (not available here): the runtime sets the
// activity and receives status events through the listener it installs.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
    public interface StatusListener {
        void onStatus(String code, String level);
    }

    private Activity activity;
    private StatusListener statusListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        if (code == null || level == null) {
            throw new IllegalArgumentException();
        }
        if (statusListener != null) {
            statusListener.onStatus(code, level);
        }
    }

    /** Called by the runtime when it hands the context to the application. */
    public void attach(Activity activity, StatusListener listener) {
        this.activity = activity;
        this.statusListener = listener;
    }
}
