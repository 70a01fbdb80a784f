/*
 * Hands out one shared HeartbeatManager, created on first request from the application context.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;

import java.util.Objects;

/** Lazily creates the single {@link HeartbeatManager} with double-checked locking. */
public final class ExtensionStoreProvider {

  /**
   * The fast path reads the static field without locking; only a null read takes the synchronized
   * init.
   */
  public final HeartbeatManager getInstance(Context context) {
    HeartbeatManager instance = HeartbeatManager.instance;
    return instance == null ? this.init(context) : instance;
  }

  private synchronized HeartbeatManager init(Context context) {
    // Re-read under the lock so two threads that both saw null still create only one instance.
    HeartbeatManager instance = HeartbeatManager.instance;
    if (instance == null) {
      instance = new HeartbeatManager(Objects.requireNonNull(context.getApplicationContext()));
      HeartbeatManager.instance = instance;
    }
    return instance;
  }
}
