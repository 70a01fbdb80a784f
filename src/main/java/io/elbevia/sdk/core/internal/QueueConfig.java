/*
 * Holds fixed settings for the request queue, credential fetching and deferred deep-link lookup.
 * The no-argument constructor is the only way to build one, and it sets every field to a constant,
 * so any two instances carry the same values, DEFAULT included. Fields are final and read only
 * through getters; equals, hashCode and toString each cover all eighteen fields, so a new field
 * must be added to all three.
 */
package io.elbevia.sdk.core.internal;

/**
 * Request-queue settings.
 */
public final class QueueConfig {

    /**
     * Maximum number of queued records
     */
    private final int maxRecords;

    /**
     * Maximum age of a queued record
     */
    private final long maxRecordAgeMs;

    /**
     * Number of failed submission attempts before a record is deferred
     */
    private final int maxAttemptsBeforeDeferred;

    /**
     * Retry interval for deferred records
     */
    private final long deferredRetryIntervalMs;

    /**
     * Upper bound for calculated retry backoff
     */
    private final long maxBackoffMs;

    /**
     * Default backoff base
     */
    private final long backoffBaseDefaultMs;

    /**
     * Random jitter ratio applied to backoff
     */
    private final double backoffJitterRatio;

    /**
     * Queue worker concurrency
     */
    private final int maxConcurrency;

    /**
     * Idle delay
     */
    private final long idleDelayMs;

    /**
     * Busy delay
     */
    private final long busyDelayMs;

    /**
     * Auth-wait delay
     */
    private final long authWaitDelayMs;

    /**
     * Interval used for periodic retention checks
     */
    private final long retentionCheckIntervalMs;

    /**
     * Credential-fetch retry limit
     */
    private final int authMaxAttempts;

    /**
     * First credential-fetch retry delay
     */
    private final long authBackoffStartMs;

    /**
     * Upper bound for credential-fetch retry delay
     */
    private final long authBackoffMaxMs;

    /**
     * Retry interval for credential fetches
     */
    private final long authRetryIntervalMs;

    /**
     * Deferred deep-link lookup retry limit
     */
    private final int deferredLookupMaxAttempts;

    /**
     * First deferred deep-link lookup retry delay
     */
    private final long deferredLookupBackoffStartMs;

    /**
     * Editing a value here changes every instance, since no other constructor exists.
     */
    public QueueConfig() {
        this.maxRecords = 1000;
        // 2592000000 ms is 30 days (30 × 86,400,000 ms).
        this.maxRecordAgeMs = 2592000000L;
        this.maxAttemptsBeforeDeferred = 12;
        // 21600000 ms is 6 hours (6 × 3,600,000 ms), the same value as maxBackoffMs below.
        this.deferredRetryIntervalMs = 21600000L;
        // Same 6-hour value as the deferred retry interval.
        this.maxBackoffMs = 21600000L;
        this.backoffBaseDefaultMs = 5000L;
        // Kept as a fraction rather than in milliseconds; as a fraction, 0.25 of the 5000 ms base
        // is 1250 ms.
        this.backoffJitterRatio = 0.25;
        this.maxConcurrency = 1;
        this.idleDelayMs = 1000L;
        // At 50 ms this is one twentieth of the 1000 ms idle delay.
        this.busyDelayMs = 50L;
        this.authWaitDelayMs = 1000L;
        // 60000 ms is one minute, the same as the credential retry interval.
        this.retentionCheckIntervalMs = 60000L;
        this.authMaxAttempts = 4;
        // Credential retries start at 1000 ms and are capped at 30000 ms, which is 30 times the
        // start.
        this.authBackoffStartMs = 1000L;
        this.authBackoffMaxMs = 30000L;
        this.authRetryIntervalMs = 60000L;
        this.deferredLookupMaxAttempts = 5;
        // Deferred lookups start at 3000 ms, with up to five attempts set just above.
        this.deferredLookupBackoffStartMs = 3000L;
    }

    /**
     * Gets the max records
     */
    public int getMaxRecords() {
        return this.maxRecords;
    }

    /**
     * Gets the max record age ms
     */
    public long getMaxRecordAgeMs() {
        return this.maxRecordAgeMs;
    }

    /**
     * Gets the max attempts before deferred
     */
    public int getMaxAttemptsBeforeDeferred() {
        return this.maxAttemptsBeforeDeferred;
    }

    /**
     * Gets the deferred retry interval ms
     */
    public long getDeferredRetryIntervalMs() {
        return this.deferredRetryIntervalMs;
    }

    /**
     * Gets the auth max attempts
     */
    public int getAuthMaxAttempts() {
        return this.authMaxAttempts;
    }

    /**
     * Gets the auth backoff start ms
     */
    public long getAuthBackoffStartMs() {
        return this.authBackoffStartMs;
    }

    /**
     * Gets the auth backoff max ms
     */
    public long getAuthBackoffMaxMs() {
        return this.authBackoffMaxMs;
    }

    /**
     * Gets the auth retry interval ms
     */
    public long getAuthRetryIntervalMs() {
        return this.authRetryIntervalMs;
    }

    /**
     * Gets the deferred lookup max attempts
     */
    public int getDeferredLookupMaxAttempts() {
        return this.deferredLookupMaxAttempts;
    }

    /**
     * Gets the deferred lookup backoff start ms
     */
    public long getDeferredLookupBackoffStartMs() {
        return this.deferredLookupBackoffStartMs;
    }

    /**
     * Compares with the supplied object.
     */
    public long getMaxBackoffMs() {
        // Returns the 6-hour ceiling of 21600000 ms.
        return this.maxBackoffMs;
    }

    public long getBackoffBaseDefaultMs() {
        return this.backoffBaseDefaultMs;
    }

    public double getBackoffJitterRatio() {
        return this.backoffJitterRatio;
    }

    public int getMaxConcurrency() {
        return this.maxConcurrency;
    }

    public long getIdleDelayMs() {
        return this.idleDelayMs;
    }

    public long getBusyDelayMs() {
        return this.busyDelayMs;
    }

    public long getAuthWaitDelayMs() {
        return this.authWaitDelayMs;
    }

    public long getRetentionCheckIntervalMs() {
        return this.retentionCheckIntervalMs;
    }

    /**
     * Compares the eighteen fields in declaration order and returns false at the first one that
     * differs.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QueueConfig)) {
            return false;
        } else {
            QueueConfig that = (QueueConfig) other;
            if (this.maxRecords != that.maxRecords) {
                return false;
            } else if (this.maxRecordAgeMs != that.maxRecordAgeMs) {
                return false;
            } else if (this.maxAttemptsBeforeDeferred != that.maxAttemptsBeforeDeferred) {
                return false;
            } else if (this.deferredRetryIntervalMs != that.deferredRetryIntervalMs) {
                return false;
            } else if (this.maxBackoffMs != that.maxBackoffMs) {
                return false;
            } else if (this.backoffBaseDefaultMs != that.backoffBaseDefaultMs) {
                return false;
            } else if (Double.compare(this.backoffJitterRatio, that.backoffJitterRatio) != 0) {
                // Reached when Double.compare reports a difference; it treats NaN as equal to
                // itself and 0.0 as different from -0.0, which matches Double.hashCode below, so
                // equal objects keep equal hashes.
                return false;
            } else if (this.maxConcurrency != that.maxConcurrency) {
                return false;
            } else if (this.idleDelayMs != that.idleDelayMs) {
                return false;
            } else if (this.busyDelayMs != that.busyDelayMs) {
                return false;
            } else if (this.authWaitDelayMs != that.authWaitDelayMs) {
                return false;
            } else if (this.retentionCheckIntervalMs != that.retentionCheckIntervalMs) {
                return false;
            } else if (this.authMaxAttempts != that.authMaxAttempts) {
                return false;
            } else if (this.authBackoffStartMs != that.authBackoffStartMs) {
                return false;
            } else if (this.authBackoffMaxMs != that.authBackoffMaxMs) {
                return false;
            } else if (this.authRetryIntervalMs != that.authRetryIntervalMs) {
                return false;
            } else if (this.deferredLookupMaxAttempts != that.deferredLookupMaxAttempts) {
                return false;
            } else {
                return this.deferredLookupBackoffStartMs == that.deferredLookupBackoffStartMs;
            }
        }
    }

    /**
     * Returns a hash code.
     */
    public int hashCode() {
        // Folds the fields in the same order as equals with the usual multiply-by-31 scheme; int
        // overflow wraps as Java arithmetic does, and the long and double fields go through their
        // hashCode helpers.
        int result = this.maxRecords;
        result = result * 31 + Long.hashCode(this.maxRecordAgeMs);
        result = result * 31 + this.maxAttemptsBeforeDeferred;
        result = result * 31 + Long.hashCode(this.deferredRetryIntervalMs);
        result = result * 31 + Long.hashCode(this.maxBackoffMs);
        result = result * 31 + Long.hashCode(this.backoffBaseDefaultMs);
        result = result * 31 + Double.hashCode(this.backoffJitterRatio);
        result = result * 31 + this.maxConcurrency;
        result = result * 31 + Long.hashCode(this.idleDelayMs);
        result = result * 31 + Long.hashCode(this.busyDelayMs);
        result = result * 31 + Long.hashCode(this.authWaitDelayMs);
        result = result * 31 + Long.hashCode(this.retentionCheckIntervalMs);
        result = result * 31 + this.authMaxAttempts;
        result = result * 31 + Long.hashCode(this.authBackoffStartMs);
        result = result * 31 + Long.hashCode(this.authBackoffMaxMs);
        result = result * 31 + Long.hashCode(this.authRetryIntervalMs);
        result = result * 31 + this.deferredLookupMaxAttempts;
        return result * 31 + Long.hashCode(this.deferredLookupBackoffStartMs);
    }

    /**
     * Returns a string representation.
     */
    public String toString() {
        // Prints every field under the prefix WTQueueConfig rather than the class name, so log
        // searches should use that prefix.
        return "WTQueueConfig(maxRecords=" + this.maxRecords + ", maxRecordAgeMs=" + this.maxRecordAgeMs + ", maxAttemptsBeforeDeferred=" + this.maxAttemptsBeforeDeferred + ", deferredRetryIntervalMs=" + this.deferredRetryIntervalMs + ", maxBackoffMs=" + this.maxBackoffMs + ", backoffBaseDefaultMs=" + this.backoffBaseDefaultMs + ", backoffJitterRatio=" + this.backoffJitterRatio + ", maxConcurrency=" + this.maxConcurrency + ", idleDelayMs=" + this.idleDelayMs + ", busyDelayMs=" + this.busyDelayMs + ", authWaitDelayMs=" + this.authWaitDelayMs + ", retentionCheckIntervalMs=" + this.retentionCheckIntervalMs + ", authMaxAttempts=" + this.authMaxAttempts + ", authBackoffStartMs=" + this.authBackoffStartMs + ", authBackoffMaxMs=" + this.authBackoffMaxMs + ", authRetryIntervalMs=" + this.authRetryIntervalMs + ", deferredLookupMaxAttempts=" + this.deferredLookupMaxAttempts + ", deferredLookupBackoffStartMs=" + this.deferredLookupBackoffStartMs + ")";
    }

    /**
     * Typed defaults for queue behavior.
     */
    public static volatile QueueConfig DEFAULT = new QueueConfig();
}
