package io.elbevia.sdk.core.models;

import kotlin.enums.EnumEntries;

/**
 * Screen type.
 *
 * @property sName string name of the screen type.
 */
public enum WTScreenType {

    /**
     * The page screen type.
     */
    PAGE("page"),

    /**
     * The dialog screen type.
     */
    DIALOG("dialog"),

    /**
     * The bottom-sheet screen type.
     */
    BOTTOM_SHEET("bottom_sheet"),

    /**
     * The WebView screen type.
     */
    WEB_VIEW("webview"),

    /**
     * Custom screen type.
     */
    OTHER("other");

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<WTScreenType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String sName;

    WTScreenType(final String sName) {
        this.sName = sName;
    }

    public static EnumEntries<WTScreenType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Lowercase name that can differ from name(): WEB_VIEW gives "webview", BOTTOM_SHEET gives
     * "bottom_sheet".
     */
    public final String getSName() {
        return sName;
    }
}
