/*
 * Short internal names for the billboard load request and the impression report.
 */
package app.registry

internal typealias AdRequest = ir.tapsell.mediation.billboard.ad.load.AdRequest

internal typealias AdImpression = ir.tapsell.mediation.report.Report.Impression
