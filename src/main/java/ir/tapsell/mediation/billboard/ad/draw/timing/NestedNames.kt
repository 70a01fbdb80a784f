package ir.tapsell.mediation.billboard.ad.draw.timing

/* The nested classes under their binary names, as JsonSetup imports them. */
typealias `TriggerTime$ElementRelative` = TriggerTime.ElementRelative
typealias `TriggerTime$Exact` = TriggerTime.Exact
typealias `TriggerTime$VideoRelative` = TriggerTime.VideoRelative
typealias `TriggerTime$VideoRelative$PlaybackPosition$Complete` = TriggerTime.VideoRelative.PlaybackPosition.Complete
typealias `TriggerTime$VideoRelative$PlaybackPosition$Start` = TriggerTime.VideoRelative.PlaybackPosition.Start
