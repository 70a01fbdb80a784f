/*
 * Lists the app stores ReviewConfig.store can select, with GOOGLE_PLAY as its default.
 */
package app.store;

public enum StoreType {
    GOOGLE_PLAY,
    BRIDAVIO,
    MELDEREL
}
