/*
 * Lets code use wiring.ContextFactory under the name FidStoreFactory.
 */
package fid

typealias FidStoreFactory = wiring.ContextFactory
