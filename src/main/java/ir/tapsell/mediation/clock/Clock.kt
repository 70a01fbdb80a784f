package ir.tapsell.mediation.clock

typealias Clock = ClockConfigProvider
