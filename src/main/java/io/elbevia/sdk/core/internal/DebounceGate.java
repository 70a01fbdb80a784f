package io.elbevia.sdk.core.internal;

import android.os.SystemClock;

/**
 * Suppresses the same key repeated within a 500 ms window; a repeat flagged as pending passes once
 * if the earlier call was not.
 */
public final class DebounceGate {

  public long windowMs = 500L;
  public long lastTime;
  public String lastKey;
  public boolean pending;

  /**
   * A new key always passes and restarts the window; a null key throws.
   */
  public final synchronized boolean tryAcquire(String key, boolean pending) {
    long now = SystemClock.elapsedRealtime();
    boolean withinWindow = now - this.lastTime < this.windowMs;
    // Rejections leave lastTime, so the window counts from the last accepted call.
    if (key.equals(this.lastKey) && withinWindow) {
      if (pending && !this.pending) {
        this.pending = true;
        this.lastTime = now;
        return true;
      }
      return false;
    }
    this.lastKey = key;
    this.lastTime = now;
    this.pending = pending;
    return true;
  }
}
