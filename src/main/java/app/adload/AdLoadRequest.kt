/*
 * An alias that gives the mediation billboard ad request a local package name.
 */
package app.adload

typealias AdLoadRequest = ir.tapsell.mediation.billboard.ad.load.AdRequest
