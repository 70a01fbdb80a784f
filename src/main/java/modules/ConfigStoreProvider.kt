/*
 * Gives any javax.inject.Provider, whatever it supplies, the name ConfigStoreProvider.
 */
package modules

typealias ConfigStoreProvider = javax.inject.Provider<*>
