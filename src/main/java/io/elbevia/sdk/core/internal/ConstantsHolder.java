/*
 * Declares an empty final class with no fields or methods.
 */
package io.elbevia.sdk.core.internal;

public final class ConstantsHolder {
}
