package ir.tapsell.mediation.core.moshi

typealias a_2 = MoshiFactory
