package transport;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data transport runtime's backend request (url, api key, encoded request) and its
 * upload scheduler, which keeps the targets it is asked to schedule.
 */
public final class TransportJob {
    public final Object url;
    public final Object apiKey;
    public final Object request;
    public final List<TransportContext> scheduled = new ArrayList<>();

    public TransportJob(Object url, Object apiKey, Object request) {
        this.url = url;
        this.apiKey = apiKey;
        this.request = request;
    }

    public void schedule(TransportContext target, int attempt, boolean force) {
        if (force || !scheduled.contains(target)) {
            scheduled.add(target);
        }
    }
}
