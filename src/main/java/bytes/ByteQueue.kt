/*
 * Queues UTF-8 text in an okio Buffer; reads consume bytes or byte sequences from its front.
 */
package bytes

import okio.Buffer

class ByteQueue {
    private val buffer = Buffer()

    val size: Long
        get() = buffer.size

    fun writeUtf8(text: String) {
        buffer.writeUtf8(text)
    }

    fun readByte(): Byte = buffer.readByte()

    fun readSequence(byteCount: Long): ByteSequence = buffer.readByteString(byteCount)
}
