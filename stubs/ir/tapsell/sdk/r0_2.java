// Stand-in for the outside legacy ad SDK's background executor (not served): one worker thread
// that runs the SDK's tasks in the order they are submitted.
package ir.tapsell.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r0_2 {

    private static ExecutorService executor;

    private r0_2() {
    }

    public static synchronized ExecutorService x() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "tapsell-sdk");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    public static void y(Runnable task) {
        x().execute(task);
    }
}
