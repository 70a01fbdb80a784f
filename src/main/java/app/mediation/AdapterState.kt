package app.mediation

import adapter.Adapter

/** What the registry has for a network and ad type; [a] tells why no adapter can be used. */
sealed class AdapterState(@JvmField val a: String?)

/** A usable adapter, as the request path reads it. */
open class AdapterRequest(@JvmField val requester: Adapter) : AdapterState(null)

/** A usable adapter, as the show path reads it; the registry hands these out. */
class ResolvedState(@JvmField val adapter: Adapter) : AdapterRequest(adapter)

class UnavailableState(message: String) : AdapterState(message)
