package io.elbevia.sdk.core.internal

/**
 * Writes one unmatched deep link of the stored list as its text.
 */
object DeeplinkJoinTransform : (Any?) -> CharSequence {
    override fun invoke(deeplink: Any?): CharSequence = deeplink.toString()
}
