package io.elbevia.sdk.core.internal

/**
 * Formats a byte value as a string.
 */
object ByteFormatter : (Byte) -> String {

    override fun invoke(value: Byte): String = "".format(value)
}
