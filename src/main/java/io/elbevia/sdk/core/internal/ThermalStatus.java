/*
 * Four thermal levels whose ordinals follow declaration order, NORMAL 0 to CRITICAL 3; entries
 * wraps values() as a list.
 */
package io.elbevia.sdk.core.internal;

public enum ThermalStatus {
    NORMAL,
    FAIR,
    SERIOUS,
    CRITICAL;
    
    @org.jetbrains.annotations.NotNull()
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    
    ThermalStatus() {
    }
}
