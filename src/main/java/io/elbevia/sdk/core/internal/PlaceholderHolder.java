/*
 * Empty final class with no members; it holds no state and offers no behaviour.
 */
package io.elbevia.sdk.core.internal;

public final class PlaceholderHolder {
}
