/*
 * Holds a singleton INSTANCE and one static SignalHub reachable process-wide.
 */
package app.billboard2;

import signals.SignalHub;

public final class SharedInstances {
    public static final SharedInstances INSTANCE = new SharedInstances();
    public static final SignalHub shared = new SignalHub();
}
