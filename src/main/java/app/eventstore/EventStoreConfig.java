/*
 * Immutable set of five storage limits for the event store, with value-based equals, hashCode and
 * toString. DEFAULT is the preset that code can use without building its own.
 */
package app.eventstore;

import app.util.Strings;

public final class EventStoreConfig {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    /**
     * 10485760 is 10 × 1024 × 1024 bytes, 604800000 equals seven days counted in milliseconds, and
     * 81920 is 80 × 1024 bytes.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760, 200, 10000, (long) 604800000, 81920);

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two configs are equal only when all five fields match, whatever the runtime subclass
        // (the class is final, so there is none).
        if (obj instanceof EventStoreConfig) {
            EventStoreConfig config = (EventStoreConfig) obj;
            if (this.maxStorageSizeInBytes == config.maxStorageSizeInBytes && this.loadBatchSize == config.loadBatchSize && this.criticalSectionEnterTimeoutMs == config.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == config.eventCleanUpAge && this.maxBlobByteSizePerRow == config.maxBlobByteSizePerRow) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The longs are folded to int by XOR-ing their high and low 32 bits. Each field is then
        // mixed in with XOR and a multiply by 1000003, so configs that are equal under equals
        // always get the same hash.
        long maxStorage = this.maxStorageSizeInBytes;
        long cleanUpAge = this.eventCleanUpAge;
        return ((((((((((int) (maxStorage ^ (maxStorage >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003) ^ ((int) ((cleanUpAge >>> 32) ^ cleanUpAge))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        // Closes the text with the last field and "}" through the shared helper.
        return Strings.appendIntAndString(sb, this.maxBlobByteSizePerRow, "}");
    }
}
