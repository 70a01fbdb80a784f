package referrer;

/** A client that connects to the store app's referrer and disconnects from it. */
public interface ReferrerSource {

    void connect();

    void disconnect();
}
