/*
 * Aliases app.coroutines2.SuspendLambdaN as SuspendBlock; either name refers to one type.
 */
package continuations

typealias SuspendBlock = app.coroutines2.SuspendLambdaN
