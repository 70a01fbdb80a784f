/*
 * The ad formats, of which only REWARDED counts as rewarded.
 */
package ads;

public enum AdType {
    REWARDED,
    INTERSTITIAL,
    APP_OPEN,
    BANNER,
    NATIVE,
    PRE_ROLL;

    public boolean isRewarded() {
        return this == REWARDED;
    }
}
