/*
 * Maps Gravity ordinals to switch case numbers: CENTER 1, LEFT 2, RIGHT 3. A slot stays 0 if its
 * constant lookup fails with NoSuchFieldError.
 */
package app.billboard2;

/** Switch table mapping gravity ordinals to case numbers. */
public abstract class GravityOrdinals {
    public static final int[] $SwitchMap$app$billboard2$Gravity;

    static {
        int[] ordinals = new int[Gravity.values().length];
        try {
            ordinals[Gravity.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Gravity.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Gravity.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$billboard2$Gravity = ordinals;
    }
}
