/*
 * Enumerates three permission states: available, denied and restricted.
 */
package io.elbevia.sdk.core.internal;

public enum PermissionStatus {
    AVAILABLE,
    DENIED,
    RESTRICTED;

    PermissionStatus() {
    }
}
