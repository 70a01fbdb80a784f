package app.billboard;

/*
 * Stands in for the Firebase measurement client's internals (play-services-measurement), which the
 * served library holds only under obfuscated names: the service connection, its log and the
 * user-property reads that app.billing.BackgroundTask (modes 1, 2) makes.
 */
public final class ServiceHost {
    public final AppIdKey logger = new AppIdKey();
    public final DimensionMath dimensionMath = new DimensionMath();

    private ServiceClient client;

    /** The client of the measurement service, created on first use. */
    public synchronized ServiceClient serviceClient() {
        if (client == null) {
            client = new ServiceClient(this);
        }
        return client;
    }

    public static void requireLogger(AppIdKey logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkInitialized(AppIdKey logger) {
        requireLogger(logger);
    }

    public static void requireDimensionMath(DimensionMath dimensionMath) {
        if (dimensionMath == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
