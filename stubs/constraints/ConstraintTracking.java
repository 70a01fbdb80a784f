package constraints;

import androidx.work.Logger;

/**
 * Stands in for the log tag of WorkManager 2.10's constraint tracking worker (not in the served
 * work-runtime 2.8.1).
 */
public final class ConstraintTracking {

    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private ConstraintTracking() {
    }
}
