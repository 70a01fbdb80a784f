package ir.tapsell.mediation.core.moshi

typealias MoshiProvider = MoshiFactory
