package app.core2;

/**
 * The SDK config as the ad request path holds it to tell whether the app may request ads.
 */
public interface AppStatus {
}
