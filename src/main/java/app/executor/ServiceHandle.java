package app.executor;

/** The executor that work launches and stops are submitted to. */
public interface ServiceHandle {
    void submit(Runnable task);
}
