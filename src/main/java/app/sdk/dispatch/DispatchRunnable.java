package app.sdk.dispatch;

import io.elbevia.sdk.core.internal.AppLifecycleManager;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final AppLifecycleManager target;

    public DispatchRunnable(AppLifecycleManager manager, int kind) {
        this.kind = kind;
        this.target = manager;
    }

    @Override
    public final void run() {
        // Kind 0 registers the manager as a process observer. Any other kind removes its observers, so
        // only 0 adds.
        switch (this.kind) {
            case 0:
                AppLifecycleManager.addProcessObserver(this.target);
                return;
            default:
                AppLifecycleManager.removeObservers(this.target);
                return;
        }
    }
}
