/*
 * Aliases app.billboard2.CoreProvider as ModuleHolder; both names denote one class.
 */
package config

typealias ModuleHolder = app.billboard2.CoreProvider
