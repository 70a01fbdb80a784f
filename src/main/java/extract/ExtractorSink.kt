/*
 * Gives media3's ExtractorOutput the name ExtractorSink within this package.
 */
package extract

typealias ExtractorSink = androidx.media3.extractor.ExtractorOutput
