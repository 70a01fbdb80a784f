package legacy

/**
 * Keeps the legacy SDK's native video ads by request id, and the ids still waiting for one.
 */
internal open class NativeVideoProvider {

    @JvmField
    val results = LinkedHashMap<String?, Any>()

    @JvmField
    val pendingIds = LinkedHashSet<String>()
}
