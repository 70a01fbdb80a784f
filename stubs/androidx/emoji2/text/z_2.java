package androidx.emoji2.text;

/** Stand-in for emoji2's emoji span (not served on Maven Central): the span that marks one glyph. */
public class z_2 {
    public final y_2 glyph;

    public z_2(y_2 glyph) {
        this.glyph = glyph;
    }
}
