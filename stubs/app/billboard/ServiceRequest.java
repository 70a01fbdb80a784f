package app.billboard;

/*
 * Stands in for the Firebase measurement client's internals (play-services-measurement), which the
 * served library holds only under obfuscated names: the service connection, its log and the
 * user-property reads that app.billing.BackgroundTask (modes 1, 2) makes.
 */
public final class ServiceRequest {
    public final String appId;

    public ServiceRequest(String appId) {
        this.appId = appId;
    }
}
