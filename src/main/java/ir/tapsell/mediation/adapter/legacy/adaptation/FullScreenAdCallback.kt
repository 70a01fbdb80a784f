/*
 * Gives the class with the dollar-sign name a plain name that Kotlin code can use.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

typealias FullScreenAdCallback = `FullScreenAdProvider$showAd$1$1$1`
