/*
 * Gives any javax.inject.Provider, whatever it supplies, the name DataProvider.
 */
package net

typealias DataProvider = javax.inject.Provider<*>
