/*
 * Six player states, each carrying an integer ref from 1 to 6 in declaration order, read through
 * getRef.
 */
package app.billboard2;

public enum PlayerState {
    IDLE(1),
    BUFFERING(2),
    READY(3),
    ENDED(4),
    READY_PAUSED(5),
    READY_PLAYING(6);

    public static final PlayerStateCompanion Companion = new PlayerStateCompanion();
    private final int ref;

    PlayerState(int ref) {
        this.ref = ref;
    }

    public final int getRef() {
        return ref;
    }
}
