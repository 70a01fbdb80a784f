/*
 * Lets code in app.tasks refer to app.context.ContextHolder by its short name.
 */
package app.tasks

typealias ContextHolder = app.context.ContextHolder
