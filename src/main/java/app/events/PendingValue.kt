package app.events

/**
 * A value waiting to be handed on: [priority]'s predicate receives it, after which it is cleared.
 */
class PendingValue<T>(@JvmField val priority: ValueConsumer<T>) {
    @JvmField
    var pendingValue: T? = null
}

class ValueConsumer<T>(@JvmField val predicate: (T) -> Any?)
