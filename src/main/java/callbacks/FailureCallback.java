/*
 * Receives a failure reported as a single message string through onFailed.
 */
package callbacks;

public interface FailureCallback {
    void onFailed(String message);
}
