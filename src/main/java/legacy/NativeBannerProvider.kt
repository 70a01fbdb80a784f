package legacy

/**
 * Keeps the legacy SDK's native banner ads by request id until they are shown.
 */
internal open class NativeBannerProvider {

    @JvmField
    val results = LinkedHashMap<String, Any>()

    @JvmField
    val pendingIds = LinkedHashSet<String>()
}
