/*
 * A Kotlin Pair whose two components may each be any nullable value.
 */
package common

typealias ObjectPair = kotlin.Pair<Any?, Any?>
