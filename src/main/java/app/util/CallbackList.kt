package app.util

/**
 * Actions held for one event. [invoke] runs them once; an action added after that runs at once.
 * [notifyListeners] runs them every time it is called.
 */
class CallbackList {
    @JvmField
    var invoked = false

    private val actions = mutableListOf<() -> Unit>()

    @Synchronized
    fun add(action: () -> Unit) {
        if (invoked) action() else actions.add(action)
    }

    fun register(action: () -> Unit) = add(action)

    @JvmName("registerAction")
    fun register(action: () -> Any?) = add { action() }

    fun invoke() {
        val pending = synchronized(this) {
            if (invoked) return
            invoked = true
            actions.toList().also { actions.clear() }
        }
        pending.forEach { it() }
    }

    fun notifyListeners() {
        synchronized(this) { actions.toList() }.forEach { it() }
    }
}
