package tasks

/** Kind 7 drops a request id from its provider's pending ids once the request is answered. */
typealias PostedTask = app.dispatch.DispatchLambda
