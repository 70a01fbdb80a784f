package app.dispatchers

/** The mediator's request handler, which dispatches each ad request to its waterfall. */
typealias RequestDispatcher = lorveno.AdRequestHandler
