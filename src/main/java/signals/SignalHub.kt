package signals

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A signal without a value of its own: each value published is handed to every subscriber.
 */
class SignalHub {
    private val subscribers = CopyOnWriteArrayList<(Boolean) -> Any?>()

    fun subscribe(subscriber: (Boolean) -> Any?) {
        subscribers.add(subscriber)
    }

    fun publish(value: Boolean) {
        subscribers.forEach { it(value) }
    }
}
