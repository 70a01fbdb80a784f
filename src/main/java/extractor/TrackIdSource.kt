/*
 * Gives media3's TsPayloadReader.TrackIdGenerator the name TrackIdSource within this package.
 */
package extractor

typealias TrackIdSource = androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
