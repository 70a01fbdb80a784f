/*
 * Supplies fresh state objects to the DI graph: each get() call creates a new AdStateNotifier or
 * PendingCallbacks, depending on the kind chosen at construction.
 */
package app.billboard2;

import di.Creator;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

public final class AdStateProvider implements AdStateFactory, Creator {

    /**
     * Kind 0 builds PendingCallbacks; kind 1 (NOTIFIER_INSTANCE) and kind 2 build AdStateNotifier.
     */
    public static final AdStateProvider DEFAULT_INSTANCE = new AdStateProvider(0);
    public static final AdStateProvider NOTIFIER_INSTANCE = new AdStateProvider(1);
    public final int kind;

    public AdStateProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return switch (this.kind) {
            case 1, 2 -> new AdStateNotifier();
            default -> new PendingCallbacks();
        };
    }
}
