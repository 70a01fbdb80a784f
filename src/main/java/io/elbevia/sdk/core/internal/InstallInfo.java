/*
 * Value object for install data, serialized by Gson under attempt, installed_at and updated_at;
 * equality and hashing cover all three fields.
 */
package io.elbevia.sdk.core.internal;

import com.google.gson.annotations.SerializedName;

/** Install info: attempt count and install/update timestamps. */
public final class InstallInfo {

  @SerializedName("attempt")
  private final int attempt;

  @SerializedName("installed_at")
  private final long installedAt;

  @SerializedName("updated_at")
  private final long updatedAt;

  public InstallInfo(int attempt, long installedAt, long updatedAt) {
    this.attempt = attempt;
    this.installedAt = installedAt;
    this.updatedAt = updatedAt;
  }

  /**
   * Returns the same attempt value as getAttempt.
   */
  public final int getLaunchCount() {
    return attempt;
  }

  public final int getAttempt() {
    return this.attempt;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof InstallInfo)) {
      return false;
    } else {
      InstallInfo info = (InstallInfo)other;
      if (this.attempt != info.attempt) {
        return false;
      } else if (this.installedAt != info.installedAt) {
        return false;
      } else {
        return this.updatedAt == info.updatedAt;
      }
    }
  }

  @Override
  public int hashCode() {
    // Combines as (attempt*31 + installedAt hash)*31 + updatedAt hash; for example 1, 0, 0 gives
    // 31*31 = 961.
    int hash = Integer.hashCode(this.attempt) * 31;
    hash = (hash + Long.hashCode(this.installedAt)) * 31;

    return hash + Long.hashCode(this.updatedAt);
  }

  @Override
  public String toString() {
    // The text uses the WTInstallInfo label rather than the class name.
    return "WTInstallInfo(attempt=" + this.attempt + ", installedAt=" + this.installedAt + ", updatedAt=" + this.updatedAt + ")";
  }
}
