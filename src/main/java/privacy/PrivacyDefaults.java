package privacy;

/**
 * Privacy values sent with each request and report; consent changes write them.
 */
public final class PrivacyDefaults {

    public static volatile ConsentPolicy consentPolicy = ConsentPolicy.UNKNOWN;

    public static volatile boolean consentGiven;

    public static volatile String consentString;

    private PrivacyDefaults() {
    }
}
