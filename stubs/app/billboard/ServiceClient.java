package app.billboard;

import java.util.ArrayList;
import java.util.List;

/* Stands in for the Firebase measurement (play-services-measurement) client of the measurement service: tasks wait in a queue until the service is connected. */
public final class ServiceClient extends WorkerComponent {
    public final List<Runnable> pending = new ArrayList<>();
    public boolean connected;
    public final List<Object> delivered = new ArrayList<>();

    public ServiceClient(ServiceHost host) {
        super(host);
    }

    /** The app's metadata sent with each service call. */
    public AppMetadata createAppMetadata(boolean withConsent) {
        return new AppMetadata(withConsent);
    }

    public synchronized void runOrQueue(Runnable task) {
        if (connected) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public synchronized void onConnected() {
        connected = true;
        for (Runnable task : new ArrayList<>(pending)) {
            task.run();
        }
        pending.clear();
    }

    public static final class AppMetadata {
        public final boolean withConsent;
        public final long createdAt = System.currentTimeMillis();

        public AppMetadata(boolean withConsent) {
            this.withConsent = withConsent;
        }
    }
}
