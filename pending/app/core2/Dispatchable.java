package app.core2;

import functions.Action;

/**
 * Implementations take an action to process and can be cancelled.
 */
public interface Dispatchable {

    void process(Action action);

    void cancel();
}
