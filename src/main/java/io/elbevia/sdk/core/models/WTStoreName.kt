/*
 * Names the store an app comes from as fixed objects plus a free-form Custom case, each exposing a
 * string value; fromString maps exact matches to the fixed objects and wraps anything else in
 * Custom.
 */
package io.elbevia.sdk.core.models

sealed class WTStoreName {
    abstract val value: String
    
    data object PlayStore : WTStoreName() {
        override val value: String = "playstore"
    }
    
    data object BridaVio : WTStoreName() {
        override val value: String = "bridavio"
    }
    
    data object Melderel : WTStoreName() {
        override val value: String = "melderel"
    }
    
    data object Other : WTStoreName() {
        override val value: String = "other"
    }
    
    data class Custom(val name: String) : WTStoreName() {
        /**
         * Only value is trimmed: Custom(" x ").value is "x", while equality still compares the raw
         * name.
         */
        override val value: String = name.trim()
    }
    
    companion object {
        /**
         * Matching is exact and case-sensitive, so " playstore" becomes Custom, whose value trims
         * to "playstore" but which does not equal PlayStore.
         */
        fun fromString(store: String): WTStoreName = when (store) {
            "playstore" -> PlayStore
            "bridavio" -> BridaVio
            "melderel" -> Melderel
            "other" -> Other
            else -> Custom(store)
        }
    }
}
