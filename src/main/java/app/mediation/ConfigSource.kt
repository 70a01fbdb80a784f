/*
 * Another name for NetworkChecker; both names mean the same type.
 */
package app.mediation

typealias ConfigSource = NetworkChecker
