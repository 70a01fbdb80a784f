package taskexec;

/**
 * Runs work on the background task thread.
 */
public interface BackgroundExecutor {
    void runInBackground(Runnable runnable);
}
