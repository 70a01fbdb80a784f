/*
 * Names the kotlinx flow collector that takes values of any type.
 */
package flows

typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
