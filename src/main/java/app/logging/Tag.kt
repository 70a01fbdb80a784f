package app.logging

/**
 * Tag attached to a [LoadState].
 */
data class Tag(val value: String)
