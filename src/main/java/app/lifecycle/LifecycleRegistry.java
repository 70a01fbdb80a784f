package app.lifecycle;

public final class LifecycleRegistry {
    /** Set once LifecycleCallbacks is registered with the application. */
    public static boolean installed;

    private LifecycleRegistry() {
    }
}
