/*
 * Builds okio Options from byte sequences, throwing first if any array entry is null.
 */
package bytes

import okio.Options

object SequenceOptions {
    @JvmStatic
    fun of(sequences: Array<ByteSequence?>): Options = Options.of(*sequences.requireNoNulls())
}
