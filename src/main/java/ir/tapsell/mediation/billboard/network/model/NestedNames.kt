package ir.tapsell.mediation.billboard.network.model

/* The nested classes under their binary names, as JsonSetup imports them. */
typealias `ElementModel$Button` = ElementModel.Button
typealias `ElementModel$DeviceBackButton` = ElementModel.DeviceBackButton
typealias `ElementModel$Icon` = ElementModel.Icon
typealias `ElementModel$Image` = ElementModel.Image
typealias `ElementModel$Progress` = ElementModel.Progress
typealias `ElementModel$Rectangle` = ElementModel.Rectangle
typealias `ElementModel$Video` = ElementModel.Video
typealias `ElementModel$Webview` = ElementModel.Webview
