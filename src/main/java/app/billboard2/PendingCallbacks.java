/*
 * Tracks pending callbacks in two insertion-ordered maps, one by key and one by id, and runs them
 * on a TaskExecutors named notifying utility. take withdraws a keyed task from both its map and
 * the executor.
 */
package app.billboard2;

import app.core2.TaskExecutors;

import java.util.LinkedHashMap;

public final class PendingCallbacks {
    public final TaskExecutors executor = new TaskExecutors("notifying utility", 1);
    public final LinkedHashMap<String, ScheduledTask> pendingByKey = new LinkedHashMap<>();
    public final LinkedHashMap<String, PausedTask2> pendingById = new LinkedHashMap<>();

    public final ScheduledTask take(String taskKey) {
        ScheduledTask handle = this.pendingByKey.remove(taskKey);
        // An unknown key returns null and changes nothing. A found handle's runnable is also
        // removed from the executor before the handle is returned.
        if (handle != null) {
            this.executor.remove(handle.getTodo());
            return handle;
        }
        return null;
    }
}
