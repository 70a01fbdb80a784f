/*
 * Playback lifecycle states: active, paused, paused while on screen, destroyed.
 */
package billboard;

public enum PlaybackState {
    ACTIVE,
    PAUSED,
    ONSCREEN_PAUSED,
    DESTROYED
}
