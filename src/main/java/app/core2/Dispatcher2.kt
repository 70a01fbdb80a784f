package app.core2

/** The SDK's work dispatcher: actions put on [queue] run in order on the SDK's primary executor. */
class Dispatcher2 {
    @JvmField
    val queue = TaskQueue()

    val handler: TaskQueue
        get() = queue

    val scheduler: TaskQueue
        get() = queue

    class TaskQueue {
        fun enqueue(action: () -> Any?) = RequestHelper.executeAsync(action)

        fun offer(action: () -> Any?) = enqueue(action)

        fun post(action: () -> Any?) = enqueue(action)

        fun call(action: () -> Any?) = enqueue(action)

        fun schedule(action: () -> Any?) = enqueue(action)
    }
}
