// Stand-in for the outside legacy ad SDK's ad-request failure callback (not served).
package ir.tapsell.sdk;

public interface n_2 {
    void onFailed(String error);
}
