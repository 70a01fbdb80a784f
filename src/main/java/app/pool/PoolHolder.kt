package app.pool

/** Holds a pool of items in use; the pool is released once its last item is removed. */
class PoolHolder(@JvmField val pool: ItemPool)

class ItemPool(private val onRelease: () -> Unit) {
    @JvmField
    val lock = Any()

    @JvmField
    val items = HashSet<PoolItem>()

    fun release() = onRelease()
}

/** An item taken from an [ItemPool]. */
interface PoolItem
