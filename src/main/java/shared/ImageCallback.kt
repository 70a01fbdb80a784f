/*
 * Makes app.startup2.DispatchLambda usable under another name in this package.
 */
package shared

typealias ImageCallback = app.startup2.DispatchLambda
