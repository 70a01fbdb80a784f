// Stand-in for the outside legacy ad SDK's request-callback marker (not served).
package ir.tapsell.sdk;

public interface m0_2 {
}
