package fontmeta;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for a table of the emoji font's FlatBuffers metadata (emoji2 is not served on Maven
 * Central): position is the table's start in buffer, offsetOf reads a field's offset from the
 * table's vtable (0 for an absent field).
 */
public class FlatTable {
    public final ByteBuffer buffer;
    public final int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.position = position;
    }

    public int offsetOf(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** The start of the table that the vector field at vtableOffset holds at index. */
    protected int tableAt(int vtableOffset, int index) {
        int field = offsetOf(vtableOffset) + position;
        int element = buffer.getInt(field) + field + 4 + index * 4;
        return element + buffer.getInt(element);
    }

    /** The int that the vector field at vtableOffset holds at index. */
    protected int intAt(int vtableOffset, int index) {
        int field = offsetOf(vtableOffset) + position;
        return buffer.getInt(buffer.getInt(field) + field + 4 + index * 4);
    }
}
