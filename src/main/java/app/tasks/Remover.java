package app.tasks;

/**
 * Removes a listener registration.
 */
public interface Remover {
    Object unregister(Result listener);
}
