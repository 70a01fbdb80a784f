/*
 * Runs the Play services security provider install on an AsyncTask worker and turns its outcome
 * into an int code. Then, on the UI thread, it calls exactly one of the two callbacks.
 */
package app.security;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import app.playservices.ProviderInstallCallbacks;

/**
 * Installs the security provider off the UI thread and reports the outcome to the callbacks:
 * 0 on success, else the Play services error code.
 */
public final class ProviderInstallTask extends AsyncTask<Void, Void, Integer> {
    /**
     * The activity is kept until the task ends and serves as the Context for the install.
     */
    public final Activity activity;
    public final ProviderInstallCallbacks callbacks;

    public ProviderInstallTask(Activity activity, ProviderInstallCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            // installIfNeeded blocks, which is why it runs in doInBackground and not on the UI
            // thread.
            ProviderInstaller.installIfNeeded(activity);
            return 0;
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable failure returns its connection status code.
            return e.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException e) {
            // When Play services is not available, its errorCode field is returned.
            return e.errorCode;
        }
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        // errorCode is unboxed for this comparison, and doInBackground never returns null, so the
        // unboxing cannot throw.
        if (errorCode == 0) {
            callbacks.notifyInstalled();
        } else {
            // Both failure kinds end up here, and the callbacks get only the code, not which
            // exception produced it.
            callbacks.notifyInstallFailed(errorCode);
        }
    }
}
