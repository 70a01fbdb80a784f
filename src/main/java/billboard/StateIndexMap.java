/*
 * Builds two static tables that map enum ordinals to case numbers starting at 1. Switches can then
 * use these fixed numbers instead of raw ordinals.
 */
package billboard;

// Ordinal lookup tables for switches over the billboard state enums.
public abstract class StateIndexMap {
    public static final int[] $SwitchMap$billboard$AppearanceState;
    public static final int[] $SwitchMap$billboard$PlaybackState;

    static {
        // The table is sized by the enum's value count. Any slot never assigned keeps the int
        // default of 0.
        int[] appearanceOrdinals = new int[AppearanceState.values().length];
        try {
            appearanceOrdinals[AppearanceState.APPEARED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            appearanceOrdinals[AppearanceState.DISAPPEARED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$billboard$AppearanceState = appearanceOrdinals;
        int[] playbackOrdinals = new int[PlaybackState.values().length];
        try {
            playbackOrdinals[PlaybackState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, PAUSED's ordinal indexes a slot holding 2, whatever position PAUSED
            // actually has in the enum.
            playbackOrdinals[PlaybackState.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playbackOrdinals[PlaybackState.ONSCREEN_PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            playbackOrdinals[PlaybackState.DESTROYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$billboard$PlaybackState = playbackOrdinals;
    }
}
