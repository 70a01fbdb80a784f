/*
 * Maps PriorityLevel values to integers in both directions through two tables built once in the
 * static initializer. The HashMap is the source of the mapping and the SparseArray is its inverse,
 * so an entry added to the HashMap before the loop is automatically reversible. Only DEFAULT (0),
 * VERY_LOW (1) and HIGHEST (2) are mapped.
 */
package app.priority;

import android.util.SparseArray;

import errors.ErrorReporter;
import app.events.PriorityLevel;
import app.text.MessageFormatter;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray SPARSE_BY_VALUE;
    public static final HashMap VALUE_BY_PRIORITY;

    static {
        SPARSE_BY_VALUE = new SparseArray();
        HashMap hashMap = new HashMap();
        VALUE_BY_PRIORITY = hashMap;

        hashMap.put(PriorityLevel.DEFAULT, 0);
        VALUE_BY_PRIORITY.put(PriorityLevel.VERY_LOW, 1);
        VALUE_BY_PRIORITY.put(PriorityLevel.HIGHEST, 2);

        // HashMap order is unspecified, so keys may arrive out of ascending order;
        // SparseArray.append still places each key correctly in that case.
        for (PriorityLevel priority : (Set<PriorityLevel>) VALUE_BY_PRIORITY.keySet()) {
            SPARSE_BY_VALUE.append(((Integer) VALUE_BY_PRIORITY.get(priority)).intValue(), priority);
        }
    }

    /**
     * VERY_LOW gives 1. An unmapped level goes to ErrorReporter.fail, and 0 is returned only if
     * that call returns.
     */
    public static int toValue(PriorityLevel priority) {
        Integer value = (Integer) VALUE_BY_PRIORITY.get(priority);
        if (value != null) {
            return value.intValue();
        }

        ErrorReporter.fail("PriorityMapping is missing known Priority value " + priority);
        return 0;
    }

    /**
     * 2 gives HIGHEST; 5 goes to ErrorReporter.rejectArgument, and null is returned only if that
     * call returns.
     */
    public static PriorityLevel fromValue(int value) {
        PriorityLevel priority = (PriorityLevel) SPARSE_BY_VALUE.get(value);
        if (priority != null) {
            return priority;
        }

        ErrorReporter.rejectArgument(MessageFormatter.format(value, "Unknown Priority for value "));
        return null;
    }
}
