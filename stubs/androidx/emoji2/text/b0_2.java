package androidx.emoji2.text;

import android.text.SpannableStringBuilder;

/** Stand-in for emoji2's spannable builder (not served on Maven Central). */
public class b0_2 extends SpannableStringBuilder {
    public b0_2(CharSequence text) {
        super(text);
    }
}
