package app.billboard2

/**
 * Where elements and views find the shared billboard parts; AppComponents points each reference
 * at its provider when it is built.
 */
object Notifiers {
    class Ref<T> {
        @Volatile
        var source: (() -> Any?)? = null

        @Suppress("UNCHECKED_CAST")
        fun get(): T? = source?.invoke() as T?
    }

    @JvmField
    val mutationNotifier = Ref<AdStateObserver>()

    @JvmField
    val progressNotifier = Ref<AdStateObserver2>()

    @JvmField
    val stateRegistry = Ref<StateRegistry>()

    @JvmField
    val viewRegistryProvider = Ref<ViewRegistry>()

    @JvmField
    val adHolderRegistryProvider = Ref<AdHolderRegistry>()

    @JvmField
    val videoPlaybackNotifier = Ref<AdStateTracker>()

    /** The image loader chosen at start (Coil, Glide or the plain one). */
    @JvmField
    val imageLoader = Ref<ImageLoaderPort>()
}
