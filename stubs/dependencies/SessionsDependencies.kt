// Stand-in for the sessions SDK's registry of dependent SDKs (not served): subscribers by name.
package dependencies

import kotlin.coroutines.Continuation

class SessionsDependencies private constructor() {
    private val subscribers = LinkedHashMap<String, Any>()

    fun register(name: String, subscriber: Any) {
        synchronized(subscribers) {
            subscribers[name] = subscriber
        }
    }

    fun getRegisteredSubscribers(continuation: Continuation<*>): Any? = synchronized(subscribers) {
        LinkedHashMap(subscribers)
    }

    companion object {
        @JvmField
        val INSTANCE = SessionsDependencies()
    }
}
