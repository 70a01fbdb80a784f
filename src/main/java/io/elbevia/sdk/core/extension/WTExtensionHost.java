package io.elbevia.sdk.core.extension;

import android.content.Context;

import io.elbevia.sdk.core.models.WTLogLevel;

/**
 * Access interface given to extensions: read/write persistent strings, context, OAID setting and
 * logging.
 */
public interface WTExtensionHost {

  String getString(String key);

  /**
   * Persists the value; getString with the same key reads it back later.
   */
  void putString(String key, String value);

  boolean getOaidEnabled();

  Context getContext();

  void log(WTLogLevel level, String message, Throwable throwable);
}
