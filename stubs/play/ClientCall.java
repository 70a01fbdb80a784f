package play;

/* Stands in for a Google Play services remote call (play-services-base internals): the client and the call's kind. */
public class ClientCall {
    public final ApiClient client;
    public final int kind;

    public ClientCall(ApiClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }
}
