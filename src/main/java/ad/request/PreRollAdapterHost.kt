/*
 * Another name for legacy.LegacyPreRollAdapter, beside PreRollAdStore in ad.request.
 */
package ad.request

internal typealias PreRollAdapterHost = legacy.LegacyPreRollAdapter
