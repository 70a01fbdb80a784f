/*
 * Builds a lookup table from each ServerEndpoint ordinal to a fixed case number, from 1 for
 * SDK_CLICKS up to 11 for AUTH. Code that switches on a ServerEndpoint reads this table instead of
 * depending on the enum's declaration order.
 */
package io.elbevia.sdk.core.internal;

public abstract class RecordTypeMapping {
    public static final int[] $SwitchMap$io$elbevia$sdk$core$internal$ServerEndpoint;

    static {
        // The table is sized to the enum, so any constant not listed here keeps the value 0.
        int[] mapping = new int[ServerEndpoint.values().length];
        // Each entry is guarded by its own catch, so a constant that is absent at runtime leaves
        // only its own slot at 0 and does not stop the table from being built.
        try {
            mapping[ServerEndpoint.SDK_CLICKS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.SESSIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.PUSH_TOKENS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.PACKAGE_INFOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.ATTRIBUTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.EVENTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.SCREENS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.CLICK_MATCH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.DEFERRED_LOOKUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.HEARTBEAT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ServerEndpoint.AUTH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Example: if SESSIONS had ordinal 4, mapping[4] would hold 2 whatever the enum order.
        $SwitchMap$io$elbevia$sdk$core$internal$ServerEndpoint = mapping;
    }
}
