package androidx.emoji2.text;

/** Stand-in for emoji2's emoji glyph metadata (not served on Maven Central); c holds its flag bits. */
public class y_2 {
    public int c;
}
