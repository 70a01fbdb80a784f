package concurrent;

import java.util.concurrent.atomic.AtomicBoolean;

/** Kind 0: marks the work as cancelled, so it is skipped if it has not started yet. */
public final class CancelFlagRunnable implements Runnable {

    private final AtomicBoolean flag;
    private final int kind;

    public CancelFlagRunnable(AtomicBoolean flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                flag.set(true);
                break;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
