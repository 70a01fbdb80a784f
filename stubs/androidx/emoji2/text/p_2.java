package androidx.emoji2.text;

/** Stand-in for emoji2's emoji processing callback (not served on Maven Central): one call per emoji found. */
public interface p_2 {
    boolean a(CharSequence text, int start, int end, y_2 glyph);

    Object getResult();
}
