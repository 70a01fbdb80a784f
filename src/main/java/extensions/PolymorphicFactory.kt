package extensions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

fun <T> polymorphicFactory(baseType: Class<T>, labelKey: String): PolymorphicFactory<T> =
    PolymorphicFactory(baseType, labelKey)

/**
 * JSON for a base type whose concrete type is named by the value under [labelKey]. A label maps
 * either to a subtype, decoded from the same object, or to a fixed object. An unknown label
 * decodes to [fallback] when one is set.
 */
class PolymorphicFactory<T>(val baseType: Class<T>, val labelKey: String) : JsonAdapter.Factory {
    val labels = LinkedHashMap<String, Any>()
    var fallback: Any? = null

    fun withSubtype(subtype: Class<out T>, label: String): PolymorphicFactory<T> {
        require(label !in labels && subtype !in labels.values) { "Labels and subtypes must be unique." }
        labels[label] = subtype
        return this
    }

    fun withObject(value: T, label: String): PolymorphicFactory<T> {
        require(label !in labels && value as Any !in labels.values) { "Labels and objects must be unique." }
        labels[label] = value
        return this
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val adapters = labels.mapValues { (_, target) ->
            if (target is Class<*>) moshi.adapter<Any>(target) else null
        }
        return PolymorphicAdapter(adapters).nullSafe()
    }

    private inner class PolymorphicAdapter(private val adapters: Map<String, JsonAdapter<Any>?>) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            val label = reader.peekJson().use { peek ->
                var found: String? = null
                peek.beginObject()
                while (peek.hasNext()) {
                    if (peek.nextName() == labelKey) {
                        found = peek.nextString()
                        break
                    }
                    peek.skipValue()
                }
                found
            }
            if (label == null || label !in labels) {
                fallback?.let {
                    reader.skipValue()
                    return it
                }
                throw JsonDataException("Missing or unknown label for key '$labelKey' at ${reader.path}: $label")
            }
            val adapter = adapters[label]
            if (adapter == null) {
                reader.skipValue()
                return labels[label]
            }
            return adapter.fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            val entry = labels.entries.firstOrNull { (_, target) -> target === value || target == value!!.javaClass }
                ?: throw IllegalArgumentException("No label registered for ${value!!.javaClass}")
            writer.beginObject()
            writer.name(labelKey).value(entry.key)
            adapters[entry.key]?.let { adapter ->
                val token = writer.beginFlatten()
                adapter.toJson(writer, value)
                writer.endFlatten(token)
            }
            writer.endObject()
        }

        override fun toString(): String = "PolymorphicAdapter(${baseType.simpleName})"
    }
}
