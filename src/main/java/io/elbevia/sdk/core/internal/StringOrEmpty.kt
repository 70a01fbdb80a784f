package io.elbevia.sdk.core.internal

/**
 * Converts nullable Strings to non-null Strings.
 * Returns empty string if null.
 */
object StringOrEmpty : (String?) -> String {

    override fun invoke(value: String?): String = value ?: ""
}
