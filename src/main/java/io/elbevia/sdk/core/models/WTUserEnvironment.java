package io.elbevia.sdk.core.models;

import kotlin.enums.EnumEntries;

/**
 * Environment configuration.
 *
 *  - SANDBOX: sandbox test environment.
 *
 *  - PRODUCTION: production environment.
 */
public enum WTUserEnvironment {

    /**
     * The user is using the Sandbox test environment.
     */
    SANDBOX,

    /**
     * The user is using the production environment.
     */
    PRODUCTION;

    /**
     * Built once from values(); getEntries returns this same list for every call.
     */
    private static final EnumEntries<WTUserEnvironment> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WTUserEnvironment> getEntries() {
        return $ENTRIES;
    }
}
