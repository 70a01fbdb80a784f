/*
 * Gives ErrorReporter the name Failures within the errors package.
 */
package errors

typealias Failures = ErrorReporter
