package app.connection;

import app.common.ConnectionResult;

public final class ResolvableConnectionException extends Exception {
  public final ConnectionResult connectionResult;

  public ResolvableConnectionException(final ConnectionResult connectionResult) {
    // Rejects results with status 0 or no resolution, so connectionResult always carries a
    // resolution.
    Checks.checkArgument(
        "ResolvableConnectionException can only be created with a connection result containing a resolution.",
        connectionResult.statusCode != 0 && connectionResult.resolution != null);
    this.connectionResult = connectionResult;
  }
}
