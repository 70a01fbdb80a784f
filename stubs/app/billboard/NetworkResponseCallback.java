package app.billboard;

import java.util.List;
import java.util.Map;

/* Stands in for the Firebase measurement client's (play-services-measurement) network response callback. */
public interface NetworkResponseCallback {
    void onResponse(String url, int responseCode, Throwable error, byte[] body, Map<String, List<String>> headers);
}
