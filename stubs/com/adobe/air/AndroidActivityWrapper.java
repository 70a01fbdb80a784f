// Stand-in for the Adobe AIR runtime's activity wrapper (com.adobe.air.AndroidActivityWrapper, not available here):
// holds the runtime's activity and its camera view, and tells the registered listeners of the activity's states
// (air.AirAppBase reports them).
package com.adobe.air;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidActivityWrapper {
    public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    public interface StateChangeCallback {
        void onActivityStateChanged(ActivityState state);

        void onConfigurationChanged(Configuration newConfig);
    }

    private static AndroidActivityWrapper instance;

    private final Activity activity;
    private final List<StateChangeCallback> listeners = new CopyOnWriteArrayList<>();
    private SurfaceView cameraView;

    private AndroidActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return instance;
    }

    /** Called by the runtime's entry activity when it is created. */
    public static AndroidActivityWrapper attach(Activity activity) {
        instance = new AndroidActivityWrapper(activity);
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The application's context. */
    public Context getDefaultContext() {
        return activity.getApplicationContext();
    }

    /** The application's data directory, under which each app id keeps its Local Store. */
    public String GetAppDataDirectory() {
        return activity.getApplicationInfo().dataDir;
    }

    /** The view the camera preview is shown in, added to the stage on first use. */
    public SurfaceView getCameraView() {
        if (cameraView == null) {
            cameraView = new SurfaceView(activity);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(cameraView);
        }
        return cameraView;
    }

    public void addActivityStateChangeListner(StateChangeCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void removeActivityStateChangeListner(StateChangeCallback callback) {
        listeners.remove(callback);
    }

    public void onStateChanged(ActivityState state) {
        for (StateChangeCallback listener : listeners) {
            listener.onActivityStateChanged(state);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (StateChangeCallback listener : listeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }
}
