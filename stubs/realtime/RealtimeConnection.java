package realtime;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 * Stands in for Firebase Remote Config's (firebase-config) realtime HTTP client. No realtime
 * server is reachable here, so a connection attempt only marks the stream as started once its
 * delay has passed (after the metadata's backoff).
 */
public class RealtimeConnection {
    public final FirebaseApp app;
    public final FirebaseInstallationsApi installations;
    public final ConfigFetcher fetcher;
    public final ActivatedConfigs activated;
    public final Context context;
    public final String namespace;
    public final Set<Object> listeners;
    public final ConfigMetadata metadata;
    public final ScheduledExecutorService executor;
    public volatile boolean streaming;

    public RealtimeConnection(FirebaseApp app, FirebaseInstallationsApi installations, ConfigFetcher fetcher, ActivatedConfigs activated, Context context, String namespace, Set<Object> listeners, ConfigMetadata metadata, ScheduledExecutorService executor) {
        this.app = app;
        this.installations = installations;
        this.fetcher = fetcher;
        this.activated = activated;
        this.context = context;
        this.namespace = namespace;
        this.listeners = listeners;
        this.metadata = metadata;
        this.executor = executor;
    }

    public synchronized void connect(long delayMillis) {
        if (streaming) {
            return;
        }
        long backoff = Math.max(0L, metadata.backoffEndMillis - System.currentTimeMillis());
        executor.schedule(this::startStream, Math.max(delayMillis, backoff), TimeUnit.MILLISECONDS);
    }

    private synchronized void startStream() {
        // Unlike the real realtime client, which opens an HTTP stream and has the fetcher get
        // newer templates, this only records whether any listener is registered, and it never
        // calls fetcher.
        streaming = !listeners.isEmpty();
    }
}
