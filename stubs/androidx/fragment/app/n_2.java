package androidx.fragment.app;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;

import java.util.Collections;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Stands in for the WorkManager 2.10 WorkConstraintsTracker that watches one WorkSpec's
 * constraints for a running worker. The served work-runtime 2.8.1 reports constraint changes only
 * to the callback its tracker is built with, so each watch builds its own tracker over the same
 * trackers.
 */
public final class n_2 {

    /** 2.8.1 does not say which constraint stopped the work. */
    public static final int STOP_REASON_UNKNOWN = -512;

    private final Trackers trackers;

    public n_2(Trackers trackers) {
        this.trackers = trackers;
    }

    /**
     * Watches the spec's constraints and hands the stop reason to onNotMet the first time they are
     * no longer all met. The returned Runnable stops watching.
     */
    public Runnable awaitNotMet(WorkSpec spec, IntConsumer onNotMet) {
        boolean[] reported = new boolean[1];
        WorkConstraintsTrackerImpl[] holder = new WorkConstraintsTrackerImpl[1];
        holder[0] = new WorkConstraintsTrackerImpl(trackers, new WorkConstraintsCallback() {
            @Override
            public void onAllConstraintsMet(List<WorkSpec> specs) {
            }

            @Override
            public void onAllConstraintsNotMet(List<WorkSpec> specs) {
                synchronized (reported) {
                    if (reported[0]) {
                        return;
                    }
                    reported[0] = true;
                }
                onNotMet.accept(STOP_REASON_UNKNOWN);
            }
        });
        holder[0].replace(Collections.singletonList(spec));
        return holder[0]::reset;
    }
}
