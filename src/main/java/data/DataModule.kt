/*
 * Gives app.core2.ServiceModule the name DataModule within the data package.
 */
package data

typealias DataModule = app.core2.ServiceModule
