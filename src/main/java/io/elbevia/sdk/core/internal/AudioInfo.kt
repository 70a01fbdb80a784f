package io.elbevia.sdk.core.internal

/**
 * Encapsulates audio-related information
 *
 * @property volume Volume level.
 * @property sampleRate Audio sample rate, or `null` if not available.
 */
data class AudioInfo(val volume: Int, val sampleRate: Int?)
