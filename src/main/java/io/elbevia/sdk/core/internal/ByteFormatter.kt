package io.elbevia.sdk.core.internal

/**
 * Formats a byte value as a string.
 */
object ByteFormatter : (Byte) -> String {
    @JvmField
    val instance: ByteFormatter = this

    override fun invoke(value: Byte): String = "%02x".format(value)
}
