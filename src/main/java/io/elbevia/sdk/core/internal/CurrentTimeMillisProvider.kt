package io.elbevia.sdk.core.internal

/**
 * Provides the current system time in milliseconds.
 */
object CurrentTimeMillisProvider : () -> Long {

    override fun invoke(): Long = System.currentTimeMillis()
}
