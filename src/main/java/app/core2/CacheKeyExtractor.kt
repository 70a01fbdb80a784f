/*
 * Turns a Tag into its string value for use as a key.
 */
package app.core2

import app.logging.Tag

object CacheKeyExtractor : (Tag) -> String {
    override fun invoke(tag: Tag): String = tag.value
}
