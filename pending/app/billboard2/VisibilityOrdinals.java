/*
 * Maps each ViewVisibility ordinal to a case number: GONE is 1, INVISIBLE is 2 and VISIBLE is 3. A
 * constant missing at run time raises NoSuchFieldError, which is caught, and its slot stays 0.
 */
package app.billboard2;

public abstract class VisibilityOrdinals {
    public static final int[] $SwitchMap$app$billboard2$ViewVisibility;

    static {
        int[] mapping = new int[ViewVisibility.values().length];
        try {
            mapping[ViewVisibility.GONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ViewVisibility.INVISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ViewVisibility.VISIBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard2$ViewVisibility = mapping;
    }
}
