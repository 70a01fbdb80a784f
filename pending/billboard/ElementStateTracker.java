package billboard;

import app.dispatch.CallbackWrapper;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import java.util.LinkedHashMap;

public final class ElementStateTracker {

    public final LinkedHashMap clickHandlers;
    public final LinkedHashMap visibilityRecords;
    public final LinkedHashMap elementStates;
    public final LinkedHashMap timers;
    public final LinkedHashMap animations;
    public final LinkedHashMap bindings;
    public final LinkedHashMap listeners;

    /**
     * Throws NullPointerException on a null notifier before any map is created.
     */
    public ElementStateTracker(AdStateNotifier adStateNotifier) {
        adStateNotifier.getClass();
        // LinkedHashMap keeps insertion order, so iteration follows the order in which entries
        // were added.
        clickHandlers = new LinkedHashMap();
        visibilityRecords = new LinkedHashMap();
        elementStates = new LinkedHashMap();
        timers = new LinkedHashMap();
        animations = new LinkedHashMap();
        bindings = new LinkedHashMap();
        listeners = new LinkedHashMap();
        CallbackWrapper callbackWrapper = new CallbackWrapper(this, 19);

        u4.b_2.k(adStateNotifier.destroySignal, callbackWrapper);
    }
}
