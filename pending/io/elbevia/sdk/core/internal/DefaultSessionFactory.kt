package io.elbevia.sdk.core.internal

/**
 * Default factory for creating [RequestQueueStore] instances.
 */
class DefaultSessionFactory(
    private val source: ElementConfig
) : () -> RequestQueueStore {

    override fun invoke(): RequestQueueStore = RequestQueueStore(source.prefs, source.gson)
}
