package state

/** The outcome of each queued load request, by its tag: the loaded ad's id or the failure message. */
class StateKeeper {
    @JvmField
    val loaded = LinkedHashMap<String, String>()

    @JvmField
    val failed = LinkedHashMap<String, String>()

    fun markLoaded(tag: String, adId: String) {
        loaded[tag] = adId
    }

    fun markFailed(tag: String, message: String) {
        failed[tag] = message
    }
}
