package androidx.emoji2.text;

import fontitem.MetadataEntry;
import fontmeta.MetadataTable;

/**
 * Stand-in for emoji2's emoji glyph metadata (not served on Maven Central); c holds its flag bits.
 * Built from a metadata list's holder and an index, b() reads that entry.
 */
public class y_2 {
    public int c;
    private final MetadataTable.Source repo;
    private final int index;

    public y_2() {
        this(null, 0);
    }

    public y_2(MetadataTable.Source repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public MetadataEntry b() {
        return repo.getMetadataList().entry(index);
    }

    public int codepointAt(int index) {
        return b().codepointAt(index);
    }
}
