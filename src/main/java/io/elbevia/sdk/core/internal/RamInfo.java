/*
 * Immutable value holding three memory figures, with value-based equality, hashing and a readable
 * string form.
 */
package io.elbevia.sdk.core.internal;

public final class RamInfo {
    public final long totalRam;
    
    public final long availableRam;
    
    public final long freeRam;
    
    public RamInfo(long totalRam, long availableRam, long freeRam) {
        this.totalRam = totalRam;
        this.availableRam = availableRam;
        this.freeRam = freeRam;
    }
    
    @Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RamInfo)) {
            return false;
        }
        RamInfo ramInfo = (RamInfo) other;
        // Instances are equal only when all three figures match; the order of the checks does not
        // change the result.
        if (totalRam != ramInfo.totalRam) {
            return false;
        }
        if (availableRam != ramInfo.availableRam) {
            return false;
        }
        return freeRam == ramInfo.freeRam;
    }
    
    @Override()
    public final int hashCode() {
        long totalRam = this.totalRam;
        long availableRam = this.availableRam;
        long freeRam = this.freeRam;
        // Each long is folded to an int by xoring its high and low halves, then combined as
        // (total*31 + available)*31 + free; for total 1, available 2 and free 3 this gives 1026.
        return (int) (freeRam ^ freeRam >>> 32) + ((int) (availableRam ^ availableRam >>> 32) + (int) (totalRam ^ totalRam >>> 32) * 31) * 31;
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String toString() {
        return "RamInfo(totalRam=" + totalRam + ", availableRam=" + availableRam + ", freeRam=" + freeRam + ")";
    }
}
