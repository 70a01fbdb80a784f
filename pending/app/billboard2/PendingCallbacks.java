package app.billboard2;

import app.core2.Store;

import java.util.LinkedHashMap;

public final class PendingCallbacks {
    /**
     * A single named store holds the scheduled work that take cancels.
     */
    public final Store executor = new Store("notifying utility", 1);
    public final LinkedHashMap pendingByKey = new LinkedHashMap();
    public final LinkedHashMap pendingById = new LinkedHashMap();

    /**
     * Removes and returns the pending task for the key and also drops its work from the executor.
     * Returns null when the key is unknown.
     */
    public final ScheduledTask2 take(String taskKey) {
        ScheduledTask2 handle = (ScheduledTask2) this.pendingByKey.remove(taskKey);
        if (handle != null) {
            this.executor.remove(handle.todo);
            return handle;
        }
        return null;
    }
}
