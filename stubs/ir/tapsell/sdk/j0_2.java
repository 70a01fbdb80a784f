// Stand-in for the outside legacy ad SDK's native video states (not served).
package ir.tapsell.sdk;

public enum j0_2 {
    IDLE,
    PLAYING,
    PAUSED,
    COMPLETED
}
