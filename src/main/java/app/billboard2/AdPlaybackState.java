/*
 * Lists the playback states of an ad: initiated, active, paused or terminated.
 */
package app.billboard2;

public enum AdPlaybackState {
    INITIATED,
    ACTIVE,
    PAUSED,
    TERMINATED
}
