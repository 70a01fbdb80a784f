/*
 * Fixed retry settings: the no-argument constructor always sets three retries two seconds apart,
 * and shouldRetry compares an attempt count against that limit.
 */
package io.elbevia.sdk.core.internal;

/** Retry policy. Defaults: 3 retries, 2-second interval. */
public final class RetryPolicy {

  public final int maxRetries;
  public final long retryInterval;

  public RetryPolicy() {
    this.maxRetries = 3;
    this.retryInterval = 2000L;
  }

  public final int getMaxRetries() {
    return this.maxRetries;
  }

  public final boolean shouldRetry(int attempt) {
    // Strict comparison: attempts 0, 1 and 2 pass and 3 stops, so a count starting at 0 allows
    // three retries.
    return attempt < this.maxRetries;
  }

  /**
   * The interval is in milliseconds, 2000 by default.
   */
  public final long getRetryInterval() {
    return this.retryInterval;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof RetryPolicy)) {
      return false;
    } else {
      RetryPolicy policy = (RetryPolicy)other;
      if (this.maxRetries != policy.maxRetries) {
        return false;
      } else {
        return this.retryInterval == policy.retryInterval;
      }
    }
  }

  @Override
  public int hashCode() {
    // The defaults 3 and 2000 hash to 3*31 + 2000 = 2093.
    int hash = Integer.hashCode(this.maxRetries) * 31;
    return hash + Long.hashCode(this.retryInterval);
  }

  @Override
  public String toString() {
    return "WTRetryPolicy(maxRetries=" + this.maxRetries + ", retryInterval=" + this.retryInterval + ")";
  }
}
