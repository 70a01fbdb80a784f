/*
 * Abstract connection client that passes 0 to its parent constructor and exposes a zero
 * DEFAULT_VALUE.
 */
package app.connection;

import app.base.ApiClientBase;

public abstract class BaseConnectionClient extends ApiClientBase implements ConnectionClient {
  protected BaseConnectionClient() {
    super(0);
  }

  static {
    DEFAULT_VALUE = 0;
  }

  public static final int DEFAULT_VALUE;

}
