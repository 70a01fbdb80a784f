package app.billboard2;

/**
 * Plain constants with no fields. Reordering them changes ordinal() and the order of values().
 */
public enum RepeatMode {
    RESTART,
    REVERSE,
    INFINITE
}
