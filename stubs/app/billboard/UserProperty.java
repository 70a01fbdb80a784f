package app.billboard;

/*
 * Stands in for the Firebase measurement client's internals (play-services-measurement), which the
 * served library holds only under obfuscated names: the service connection, its log and the
 * user-property reads that app.billing.BackgroundTask (modes 1, 2) makes.
 */
public final class UserProperty {
    public final String name;
    public final String stringValue;
    public final Long longValue;
    public final Double doubleValue;

    public UserProperty(String name, String stringValue, Long longValue, Double doubleValue) {
        this.name = name;
        this.stringValue = stringValue;
        this.longValue = longValue;
        this.doubleValue = doubleValue;
    }
}
