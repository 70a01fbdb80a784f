/*
 * Pairs an ad id with a message for that ad's error listeners.
 */
package ad.report

data class FailedAdInfo(val adId: String, val message: String)
