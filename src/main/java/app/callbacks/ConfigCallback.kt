package app.callbacks

/** The billboard config fetcher's user-id check (kind 5). */
typealias ConfigCallback = app.startup2.DispatchLambda
