package ir.tapsell.mediation.billboard.ad.draw.shape

/* The nested classes under their binary names, as JsonSetup imports them. */
typealias `Shape$AllRounded` = Shape.AllRounded
typealias `Shape$Rounded` = Shape.Rounded
