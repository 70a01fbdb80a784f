/*
 * Gives the error reporter's throw and report helpers a second name.
 */
package failures

typealias Throwing = errors.ErrorReporter
