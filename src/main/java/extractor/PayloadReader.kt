package extractor

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import extract.ExtractorSink

/**
 * Reads the payload of complete table sections.
 */
interface PayloadReader {
    fun initialize(adjuster: TimestampAdjuster, output: ExtractorSink, idSource: TrackIdSource)

    fun consume(array: ParsableByteArray)
}
