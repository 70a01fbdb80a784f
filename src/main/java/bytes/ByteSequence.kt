/*
 * Lets okio's immutable ByteString be written as ByteSequence, as ByteQueue and SequenceOptions
 * do.
 */
package bytes

typealias ByteSequence = okio.ByteString
