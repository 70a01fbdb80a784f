/*
 * Maps each MarqueeMode ordinal to a case number: START is 1, END is 2 and MARQUEE is 3. If a
 * constant is missing at run time, its NoSuchFieldError is caught and its slot stays 0.
 */
package app.billboard2;

public abstract class MarqueeModeOrdinals {
    public static final int[] $SwitchMap$app$billboard2$MarqueeMode;

    static {
        int[] mapping = new int[MarqueeMode.values().length];
        try {
            mapping[MarqueeMode.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarqueeMode.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarqueeMode.MARQUEE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard2$MarqueeMode = mapping;
    }
}
