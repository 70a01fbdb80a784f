/*
 * Parallel key and value arrays whose first size slots are live; compact slides surviving entries
 * left, keeping their order, then resets garbage and size.
 */
package collection;

/**
 * Long keys sorted ascending; removed slots hold DELETED until compact() drops them.
 */
public final class LongKeyedArray {
    public static final Object DELETED = new Object();

    public boolean garbage;
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;

    public void compact() {
        int kept = 0;
        for (int i = 0; i < size; i++) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != kept) {
                    keys[kept] = keys[i];
                    values[kept] = value;
                    // Clears the vacated value slot so the moved object is not held twice; keys
                    // past size are left as they were. Example: values [A, DELETED, B] with size 3
                    // become [A, B, null] with size 2.
                    values[i] = null;
                }
                kept++;
            }
        }
        garbage = false;
        size = kept;
    }
}
