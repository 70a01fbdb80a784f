package io.elbevia.sdk.core;

public final class R {
  private R() {}
}
