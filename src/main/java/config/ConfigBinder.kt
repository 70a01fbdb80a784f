/*
 * Aliases support.ContextualFactory as ConfigBinder, adding no behavior or checks.
 */
package config

typealias ConfigBinder = support.ContextualFactory
