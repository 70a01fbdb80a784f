/*
 * Gives app.packages.PackageLookup the alias ConfigCache; both names denote one type.
 */
package cache

typealias ConfigCache = app.packages.PackageLookup
