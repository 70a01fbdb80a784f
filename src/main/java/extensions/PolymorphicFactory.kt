/*
 * Aliases PolymorphicBuilders; polymorphicFactory just forwards to PolymorphicBuilders.of.
 */
package extensions

import adapters.PolymorphicBuilders

typealias PolymorphicFactory<T> = PolymorphicBuilders<T>

fun <T> polymorphicFactory(baseType: Class<T>, labelKey: String): PolymorphicFactory<T> =
    PolymorphicBuilders.of(baseType, labelKey)
