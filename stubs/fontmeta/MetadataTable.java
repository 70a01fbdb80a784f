package fontmeta;

import fontitem.MetadataEntry;

import java.nio.ByteBuffer;

/**
 * Stand-in for the emoji font's metadata list (emoji2 is not served on Maven Central): field 6 is
 * the vector of emoji entries.
 */
public class MetadataTable extends FlatTable {
    public MetadataTable(ByteBuffer buffer) {
        super(buffer, buffer.position() + buffer.getInt(buffer.position()));
    }

    public MetadataEntry entry(int index) {
        return new MetadataEntry(buffer, tableAt(6, index));
    }

    /** What holds a metadata list, so that an emoji's metadata can find its entry. */
    public interface Source {
        MetadataTable getMetadataList();
    }
}
