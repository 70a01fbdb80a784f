package app.mediation

/** Request bookkeeping of the mediator: domains requested without a proxy, and failures per proxy. */
class RequestStorage {
    val notProxied: MutableList<String> = ArrayList()
    val proxyFailures: MutableMap<Any, Int> = LinkedHashMap()
}
