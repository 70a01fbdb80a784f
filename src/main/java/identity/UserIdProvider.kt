/*
 * Gives requests.RequestManager the second name UserIdProvider in this package.
 */
package identity

typealias UserIdProvider = requests.RequestManager
