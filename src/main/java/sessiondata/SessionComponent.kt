/*
 * Gives session.SessionProvider a second name in the sessiondata package.
 */
package sessiondata

typealias SessionComponent = session.SessionProvider
