package model;

/**
 * What was asked of an ad when an error names it.
 */
public enum AdAction {
    SHOW;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
