/*
 * Maps PlayerState ordinals to case numbers: READY_PLAYING is 1, READY_PAUSED is 2 and ENDED is 3.
 * Every other state keeps 0, as does any constant that raises a caught NoSuchFieldError.
 */
package app.billboard2;

public abstract class PlayerStateOrdinals {
    public static final int[] $SwitchMap$app$billboard2$PlayerState;

    static {
        int[] mapping = new int[PlayerState.values().length];
        try {
            mapping[PlayerState.READY_PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerState.READY_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerState.ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard2$PlayerState = mapping;
    }
}
