/*
 * Gives media3's Extractor interface the name MediaExtractor within this package.
 */
package extract

typealias MediaExtractor = androidx.media3.extractor.Extractor
