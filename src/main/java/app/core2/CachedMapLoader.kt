/*
 * Builds, per kind, either a Moshi adapter for a string-keyed map or a map read back from shared
 * preferences. Kind 0 returns an adapter typed by the key's value type. Kind 1 reads the entry
 * stored under the key plus "_expire" through the holder's expiry adapter. Any other kind reads
 * the entry under the plain key through the key's own serializer. Both reads return a fresh
 * mutable LinkedHashMap, so callers can change it without touching the parsed result.
 */
package app.core2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import app.logging.Logger
import java.util.LinkedHashMap

class CachedMapLoader(
    private val prefs: PrefsHolder,
    private val key: ExpiringPrefsMap,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val type =
                    Types.newParameterizedType(
                        MutableMap::class.java,
                        String::class.java,
                        key.valueType,
                    )
                val serializer: JsonAdapter<MutableMap<String, Any>> = prefs.moshi.adapter(type)
                serializer
            }
            1 -> {
                val cached =
                    prefs.preferences
                        .getString(key.key + "_expire", null)
                        ?.let {
                            try {
                                // Parse failures are logged and yield an empty map instead of
                                // propagating. An absent preference or a JSON null also ends as an
                                // empty map below.
                                prefs.expiryAdapter.value.fromJson(it)?.let { map -> LinkedHashMap(map) }
                            } catch (exception: Exception) {
                                Logger.instance.errorWithThrowable("Utils", exception)
                                LinkedHashMap<String, Any?>()
                            }
                        }
                cached ?: LinkedHashMap<String, Any?>()
            }
            else -> {
                val cached =
                    prefs.preferences
                        .getString(key.key, null)
                        ?.let {
                            try {
                                key.serializer.value.fromJson(it)?.let { map -> LinkedHashMap(map) }
                            } catch (exception: Exception) {
                                Logger.instance.errorWithThrowable("Utils", exception)
                                LinkedHashMap<String, Any?>()
                            }
                        }
                cached ?: LinkedHashMap<String, Any?>()
            }
        }
}
