package uploader;

import java.util.concurrent.Executor;

import persistence.EventStore;
import schedulers.JobPlanner;

/**
 * Stand-in for the data transport runtime's start-up work (not served on Maven Central): what it
 * runs on, the event store, the upload scheduler and the store guarding the two.
 */
public final class StartupTask {
    public Executor executor;
    public EventStore store;
    public JobPlanner planner;
    public EventStore backupStore;
}
