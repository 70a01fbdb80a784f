package app.dispatch

/** The clock component, registered by the clock initializer under this type. */
typealias Clock = dispatch.ClockModule
