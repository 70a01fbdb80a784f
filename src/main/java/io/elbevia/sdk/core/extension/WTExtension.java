package io.elbevia.sdk.core.extension;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

/** Extension plugged into the SDK; it reaches SDK state only through the given host. */
public interface WTExtension {

  String getVersion();

  /**
   * Suspending call: returns the field map, or a suspension marker when completing later through
   * $completion.
   */
  Object requestFields(
      WTExtensionHost host,
      Map<String, ? extends Object> fields,
      Continuation<? super Map<String, ? extends Object>> $completion)
      throws JSONException;

  List<Map<String, Object>> installedApps(WTExtensionHost host);
}
