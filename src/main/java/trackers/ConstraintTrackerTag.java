package trackers;

import androidx.work.Logger;

/**
 * Log tag of the constraint trackers.
 */
public final class ConstraintTrackerTag {

    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    private ConstraintTrackerTag() {
    }
}
