package app.billboard2

/** The one-time task that posts the stored ad events, with its retry count. */
internal typealias EventRequestTask = Options
