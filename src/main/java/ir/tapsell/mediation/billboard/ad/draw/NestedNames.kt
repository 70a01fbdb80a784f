package ir.tapsell.mediation.billboard.ad.draw

/* The nested classes under their binary names, as JsonSetup imports them. */
typealias `Placeholder$Circular` = Placeholder.Circular
typealias `Placeholder$Dots` = Placeholder.Dots
typealias `Placeholder$Icon` = Placeholder.Icon
