package app.clock;

/** Where the SDK clock's time sync stands. */
public enum ClockState {
    IDLE,
    SYNCING,
    STOPPED
}
