/*
 * Holds one static int, initMarker, shared across the process; the class cannot be instantiated.
 */
package app.share;

public final class ShareConfig {
    public static int initMarker;

    private ShareConfig() {
    }
}
