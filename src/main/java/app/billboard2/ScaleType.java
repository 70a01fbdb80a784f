package app.billboard2;

/**
 * Plain constants with no fields. Reordering them changes ordinal() and the order of values().
 */
public enum ScaleType {
    FIT,
    FIXED_WIDTH,
    FIXED_HEIGHT,
    FILL,
    ZOOM
}
