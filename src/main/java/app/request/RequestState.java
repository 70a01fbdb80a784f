package app.request;

import java.util.HashMap;

/**
 * The values collected for a request, by key.
 */
public final class RequestState {
    public final HashMap<String, String> values = new HashMap<>();
}
