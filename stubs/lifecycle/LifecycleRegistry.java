// Stand-in for the outside legacy ad SDK's lifecycle registry (not served): init() marks the
// SDK's lifecycle tracking as started, once.
package lifecycle;

public final class LifecycleRegistry {

    private static volatile boolean started;

    private LifecycleRegistry() {
    }

    public static void init() {
        started = true;
    }
}
