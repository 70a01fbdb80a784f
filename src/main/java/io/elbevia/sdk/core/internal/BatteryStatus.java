/*
 * Enumerates four battery charging states, with UNKNOWN among them.
 */
package io.elbevia.sdk.core.internal;

public enum BatteryStatus {
    CHARGING,
    UNPLUGGED,
    FULL,
    UNKNOWN;

    BatteryStatus() {
    }
}
