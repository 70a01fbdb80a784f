package app.tasks;

/**
 * The listener a registration was made for, handed back when it is removed.
 */
public interface Result {
}
