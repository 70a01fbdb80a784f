/*
 * Short names for kotlinx coroutines producer scopes and receive channels of nullable elements.
 */
package channels

typealias ProducerScope = kotlinx.coroutines.channels.ProducerScope<Any?>

typealias ReceiveChannel = kotlinx.coroutines.channels.ReceiveChannel<Any?>
