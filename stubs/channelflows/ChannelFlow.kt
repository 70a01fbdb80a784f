// Stand-ins for kotlinx.coroutines' channel-backed flows (kotlinx.coroutines.flow.internal, whose
// collectTo and upstream flow are protected): a flow that sends its values into a producer scope.
package channelflows

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

abstract class ChannelFlow {
    /**
     * Sends the flow's values into [scope]: Unit, or COROUTINE_SUSPENDED.
     */
    abstract fun collectTo(scope: ProducerScope<Any?>, continuation: Continuation<*>): Any?
}

/**
 * A channel flow over an [upstream] flow.
 */
abstract class ChannelFlowOperator(val upstream: Flow<Any?>) : ChannelFlow()
