package util;

/**
 * Whether the SDK config lets the app request ads.
 */
public enum AppActivity {
    ACTIVE,
    DISABLED;

    public boolean isDisabled() {
        return this == DISABLED;
    }
}
