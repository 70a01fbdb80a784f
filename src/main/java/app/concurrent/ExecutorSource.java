package app.concurrent;

/**
 * Supplies the executors that a scheduling executor is built over.
 */
public interface ExecutorSource {
}
