/*
 * Maps each AdType ordinal to a switch case number, from REWARDED as 1 to PRE_ROLL as 6. The slot
 * for a constant missing at run time stays 0, which no case matches.
 */
package app.billboard2;

import ads.AdType;

/** Switch table mapping ad type ordinals to case numbers. */
public abstract class AdTypeOrdinals {
    public static final int[] $SwitchMap$app$ads$AdType;

    static {
        // The array is sized from values(), so every ordinal has a slot. Each assignment is
        // wrapped on its own, so a NoSuchFieldError for one constant leaves only that slot at 0.
        int[] ordinals = new int[AdType.values().length];
        try {
            ordinals[AdType.REWARDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.APP_OPEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.PRE_ROLL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ads$AdType = ordinals;
    }
}
