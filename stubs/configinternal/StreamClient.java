// Stand-in for Firebase Remote Config's real-time update stream client (not served on Maven
// Central): the stream URL of a namespace and the request headers. The server address stays a
// setting ("remoteconfig.stream.url", blank by default).
package configinternal;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class StreamClient {
    public final String namespace;
    public final String apiKey;

    public StreamClient(String namespace, String apiKey) {
        this.namespace = namespace;
        this.apiKey = apiKey;
    }

    public String urlFor(String namespace) {
        return System.getProperty("remoteconfig.stream.url", "") + namespace;
    }

    public void setRequestHeaders(HttpURLConnection connection, String installationId, String token) throws IOException {
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("installationId", installationId);
    }
}
