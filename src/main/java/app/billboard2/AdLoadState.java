/*
 * Lists the load states of an ad: idle, loaded, failed or terminated.
 */
package app.billboard2;

public enum AdLoadState {
    IDLE,
    LOADED,
    FAILED,
    TERMINATED
}
