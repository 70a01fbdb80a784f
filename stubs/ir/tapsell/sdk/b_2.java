// Stand-in for the outside legacy ad SDK's advertising-id listener (not served): told when the
// advertising id lookup has ended, whatever its outcome.
package ir.tapsell.sdk;

public interface b_2 {
    void onAdIdTermination();
}
