package constraints;

import java.util.concurrent.CancellationException;

/**
 * Stands in for WorkManager 2.10's cancellation that carries the stop reason of a worker whose
 * constraints are no longer met (not in the served work-runtime 2.8.1).
 */
public final class ConstraintsNotMetException extends CancellationException {

    public final int stopReason;

    public ConstraintsNotMetException(int stopReason) {
        this.stopReason = stopReason;
    }
}
