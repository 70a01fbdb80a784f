/*
 * Exposes a shared lock object and a hash set of pending entries.
 */
package tracking;

import java.util.HashSet;
import java.util.Set;

public final class TaskTracker {
    public final Object lock = new Object();
    public final Set<Object> pending = new HashSet<>();
}
