/*
 * Gives bindings.WrappingFactory the name FactoryProvider within the factory package.
 */
package factory

typealias FactoryProvider = bindings.WrappingFactory
