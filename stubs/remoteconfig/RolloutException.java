// Stand-in for Firebase Remote Config's client exception (not served on Maven Central).
package remoteconfig;

public class RolloutException extends Exception {
    public RolloutException(String message, Throwable cause) {
        super(message, cause);
    }
}
