package billboard

/**
 * What a timed trigger counts from: the page, the ad, or an element named by its tag.
 */
interface AdSource

object AdSources {
    @JvmField
    val DEFAULT_INSTANCE: AdSource = Source("Page")

    @JvmField
    val NOTIFIER_INSTANCE: AdSource = Source("Ad")

    private class Source(val name: String) : AdSource {
        override fun toString(): String = name
    }
}
