package app.workdb;

/**
 * Marks an observer of the work database.
 */
public interface WorkObserver {
}
