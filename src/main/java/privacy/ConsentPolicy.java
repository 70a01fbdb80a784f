package privacy;

/**
 * The user's consent as the app last set it.
 */
public enum ConsentPolicy {
    UNKNOWN,
    GRANTED,
    DENIED
}
