package ir.tapsell.mediation.billboard.ad.element

/* The nested classes under their binary names, as JsonSetup imports them. */
typealias `OnClick$External` = OnClick.External
typealias `OnClick$Internal` = OnClick.Internal
