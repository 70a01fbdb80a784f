/*
 * Pairs an ad id with an element tag; StateDispatcher passes it to show listeners.
 */
package ad.report

data class ClickedAdInfo(val adId: String, val elementTag: String)
