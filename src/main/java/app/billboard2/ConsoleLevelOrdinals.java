/*
 * Maps each ConsoleMessage.MessageLevel ordinal to a switch case number: TIP 1, LOG 2, WARNING 3,
 * ERROR 4, DEBUG 5. A level missing at run time keeps slot value 0, which matches no case.
 */
package app.billboard2;

import android.webkit.ConsoleMessage;

/** Switch table mapping console message level ordinals to case numbers. */
public abstract class ConsoleLevelOrdinals {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        // Sized from values(), so every ordinal has a slot. Each try block is separate, so a
        // NoSuchFieldError for one level does not stop the others from being filled.
        int[] ordinals = new int[ConsoleMessage.MessageLevel.values().length];
        try {
            ordinals[ConsoleMessage.MessageLevel.TIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsoleMessage.MessageLevel.LOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = ordinals;
    }
}
