/*
 * Aliases app.dispatch.DispatchLambda as LazyValueLambda; the two names are one type.
 */
package common

typealias LazyValueLambda = app.dispatch.DispatchLambda
