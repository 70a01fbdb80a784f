/*
 * Single-method callback that receives a ConnectionResult through onResolutionRequired.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public interface ResolutionCallback {
  void onResolutionRequired(ConnectionResult result);
}
