package io.elbevia.sdk.core.internal

/**
 * Default factory for creating [RequestQueueStore] instances.
 */
internal class DefaultSessionFactory(
    private val source: SdkPreferenceStore
) : () -> RequestQueueStore {

    override fun invoke(): RequestQueueStore = RequestQueueStore(source.prefs, source.gson)
}
