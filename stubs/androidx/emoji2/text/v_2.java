package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * Stand-in for emoji2's emoji trie node (not served on Maven Central): children by code point, and
 * the glyph whose code point sequence ends here.
 */
public class v_2 {
    private final SparseArray<v_2> children;
    public y_2 glyph;

    public v_2(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public v_2() {
        this(1);
    }

    public v_2 child(int codepoint) {
        return children.get(codepoint);
    }

    /** Adds glyph under its code points from start to end, inclusive. */
    public void a(y_2 glyph, int start, int end) {
        int codepoint = glyph.codepointAt(start);
        v_2 node = children.get(codepoint);
        if (node == null) {
            node = new v_2();
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(glyph, start + 1, end);
        } else {
            node.glyph = glyph;
        }
    }
}
