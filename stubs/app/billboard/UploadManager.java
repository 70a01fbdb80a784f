/*
 * Keeps upload bookkeeping in memory only: uploadApp and handleUploadResponse just record their
 * arguments and toggle uploading, scheduleNextUpload only counts calls, and no network request is
 * made.
 */
package app.billboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/* Stands in for the Firebase measurement (play-services-measurement) upload scheduler: its queue store, network monitor and upload bookkeeping. */
public class UploadManager {
    public final ServiceHost host;
    public final UploadStore store = new UploadStore();
    public final NetworkMonitor networkMonitor = new NetworkMonitor();
    public final WorkerComponent worker;
    public boolean uploading;
    public int scheduledUploads;
    public final List<String> uploadedApps = new ArrayList<>();
    public final List<Object[]> responses = new ArrayList<>();

    public UploadManager(ServiceHost host) {
        this.host = host;
        this.worker = new WorkerComponent(host);
    }

    public static void checkRegistered(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public WorkerComponent scheduler() {
        return worker;
    }

    public void ensureInitialized() {
        ServiceHost.checkInitialized(host.logger);
    }

    public AppIdKey logger() {
        return host.logger;
    }

    public void uploadApp(String appId) {
        uploading = true;
        uploadedApps.add(appId);
    }

    public void scheduleNextUpload() {
        scheduledUploads++;
    }

    public void finishUploading() {
        uploading = false;
    }

    public void handleUploadResponse(boolean batch, int responseCode, Throwable error, byte[] body, String appId, List<?> rows) {
        responses.add(new Object[]{batch, responseCode, error, body, appId, rows});
        finishUploading();
    }

    public static final class UploadStore {
        public final Map<Long, QueuedUpload> uploads = new LinkedHashMap<>();
        public final Map<Long, Integer> failures = new LinkedHashMap<>();

        public void deleteUpload(long id) {
            uploads.remove(id);
            failures.remove(id);
        }

        public void markUploadFailed(long id) {
            Integer count = failures.get(id);
            failures.put(id, count == null ? 1 : count + 1);
        }

        public boolean hasQueuedUploads(String appId) {
            for (QueuedUpload upload : uploads.values()) {
                if (upload.appId.equals(appId)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class NetworkMonitor {
        public volatile boolean connected = true;

        public boolean isConnected() {
            return connected;
        }
    }
}
