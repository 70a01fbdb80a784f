/*
 * Checked exception that carries a ConnectionResult in a public field, accepting only results with
 * a nonzero error code and a resolution.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolvableConnectionException extends Exception {
  public final ConnectionResult connectionResult;

  public ResolvableConnectionException(final ConnectionResult connectionResult) {
    // A zero error code or a null resolution makes this check throw IllegalArgumentException, so
    // the field is never assigned such a result.
    Preconditions.checkArgument(
        connectionResult.getErrorCode() != 0 && connectionResult.getResolution() != null,
        "ResolvableConnectionException can only be created with a connection result containing a resolution.");
    this.connectionResult = connectionResult;
  }
}
