package fontitem;

import fontmeta.FlatTable;

import java.nio.ByteBuffer;

/**
 * Stand-in for one entry of the emoji font's metadata (emoji2 is not served on Maven Central):
 * field 4 is its id, field 16 the vector of its code points.
 */
public class MetadataEntry extends FlatTable {
    public MetadataEntry(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    public int codepointAt(int index) {
        return intAt(16, index);
    }
}
