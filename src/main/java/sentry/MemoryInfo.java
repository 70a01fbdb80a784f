/*
 * Value object holding total and free memory and a low-memory flag, with field-wise equality, a
 * matching hash and a readable toString.
 */
package sentry;

public final class MemoryInfo {

    public final Long totalMemory;
    public final Long freeMemory;
    public final Boolean lowMemory;

    public MemoryInfo(Long l, Long l2, Boolean bool) {
        totalMemory = l;
        freeMemory = l2;
        lowMemory = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MemoryInfo) {
                MemoryInfo memoryInfo = (MemoryInfo) obj;
                // Each field's equals is called directly, so a null field in this object throws
                // NullPointerException instead of comparing.
                return totalMemory.equals(memoryInfo.totalMemory) && freeMemory.equals(memoryInfo.freeMemory) && lowMemory.equals(memoryInfo.lowMemory);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is ((total * 31) + free) * 31 + low, using each field's hashCode. Equal objects
        // therefore hash alike, and a null field throws.
        return lowMemory.hashCode() + ((freeMemory.hashCode() + (totalMemory.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
     return "MemoryInfo(total=" + totalMemory + ", free=" + freeMemory + ", lowMemory=" + lowMemory + ")";
    }
}
