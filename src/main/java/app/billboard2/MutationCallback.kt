/*
 * Kind 0 drops the listener stored under the String id, and any other kind emits Unit to it; an id
 * with no listener is ignored.
 */
package app.billboard2

class MutationCallback(val owner: AdStateObserver, val kind: Int) : (Any?) -> Any? {
    override fun invoke(params: Any?): Any? {
        when (kind) {
            0 -> owner.listeners.remove(params as String)
            else -> owner.listeners[params as String]?.emit(Unit)
        }
        return Unit
    }
}
