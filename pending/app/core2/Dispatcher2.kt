package app.core2

/** The SDK's work dispatcher: actions put on [queue] run in order on the SDK's primary executor. */
class Dispatcher2 {
    @JvmField
    val queue = TaskQueue()

    class TaskQueue {
        fun enqueue(action: () -> Unit) = RequestHelper.executeAsync(action)

        fun offer(action: () -> Unit) = enqueue(action)

        fun post(action: () -> Unit) = enqueue(action)
    }
}
