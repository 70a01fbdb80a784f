package app.stream

import scheduler.HeartbeatScheduler

/**
 * A view of [source] that passes on only the events every one of [operators] accepts; each view
 * keeps its own operators.
 */
class FilteredEvents<T>(private val source: HeartbeatScheduler<T>) {
    @JvmField
    val operators = mutableListOf<(Any?) -> Boolean>()

    fun observe(observer: (T) -> Any?) {
        source.observe { value -> if (operators.all { it(value) }) observer(value) }
    }
}

/** Accepts events equal to [value]. */
class EqualsFilter(private val value: Any?) : (Any?) -> Boolean {
    override fun invoke(event: Any?): Boolean = event == value
}
