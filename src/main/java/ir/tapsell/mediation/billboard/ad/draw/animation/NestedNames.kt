package ir.tapsell.mediation.billboard.ad.draw.animation

/* The nested classes under their binary names, as JsonSetup imports them. */
typealias `Animation$Fade` = Animation.Fade
typealias `Animation$Rotation` = Animation.Rotation
typealias `Animation$Scale` = Animation.Scale
typealias `Animation$Translation` = Animation.Translation
