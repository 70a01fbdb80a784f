package app.billboard2

internal object CollectionUtils {
    /**
     * Keeps the first value stored under [key]; a later one for the same key is dropped.
     */
    @JvmStatic
    fun <K, V> putUnique(map: MutableMap<K, V>, key: K, value: V) {
        if (!map.containsKey(key)) {
            map[key] = value
        }
    }
}
