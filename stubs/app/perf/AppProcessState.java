// Stand-in for Firebase Performance's application process state (com.google.firebase:firebase-perf, not served on
// Maven Central): whether the app was in the foreground, the background or both while a metric was taken.
package app.perf;

public enum AppProcessState {
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
