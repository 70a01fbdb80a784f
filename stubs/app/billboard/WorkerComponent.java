package app.billboard;

import android.os.Looper;

/* Stands in for a Firebase measurement (play-services-measurement) component bound to the service host and its worker thread. */
public class WorkerComponent {
    public final ServiceHost host;
    private volatile Thread worker;

    public WorkerComponent(ServiceHost host) {
        this.host = host;
    }

    /** The first thread that checks becomes the worker thread; the main thread never is. */
    public synchronized void checkOnWorkerThread() {
        Thread current = Thread.currentThread();
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == current) {
            throw new IllegalStateException("Call expected from worker thread");
        }
        if (worker == null) {
            worker = current;
        } else if (worker != current) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        ServiceHost.checkInitialized(host.logger);
    }
}
