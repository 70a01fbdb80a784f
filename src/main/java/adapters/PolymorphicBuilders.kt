/*
 * Builder calls fill one label table, which Moshi later reads through create. Create answers only
 * for the raw base type with no qualifier annotations. Each call to create takes a copy of the
 * table and the fallback, so later builder changes never reach adapters already made. Reading
 * peeks ahead for the label, then delegates, returns a fixed value or falls back. Writing puts the
 * label first and flattens the subtype's fields beside it.
 */
package adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * A JSON adapter factory for [baseType] that picks the subtype of each object by the string in
 * its [labelKey] field. A label maps either to a subtype, read with that subtype's adapter, or to
 * a fixed value. An unknown label gives [fallback], or fails when there is none.
 */
class PolymorphicBuilders<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
) : JsonAdapter.Factory {

    @JvmField
    val labels = LinkedHashMap<String, Any>()

    @JvmField
    var fallback: Any? = null

    fun subtype(type: Class<out T>, label: String) {
        // Subtypes and fixed values share one table, so a label taken by either kind is refused
        // for the other.
        require(label !in labels) { "Labels must be unique." }
        labels[label] = type
    }

    fun value(value: T, label: String) {
        require(label !in labels) { "Labels must be unique." }
        labels[label] = value as Any
    }

    fun withSubtype(type: Class<out T>, label: String): PolymorphicBuilders<T> = apply { subtype(type, label) }

    fun withObject(value: T, label: String): PolymorphicBuilders<T> = apply { value(value, label) }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        // Fixed values get a null adapter. Both directions read that as an object with no fields
        // besides the label.
        val adapters = labels.mapValues { (_, target) -> (target as? Class<*>)?.let { moshi.adapter<Any>(it) } }
        // nullSafe turns a JSON null into null without searching for a label.
        return PolymorphicAdapter(labelKey, LinkedHashMap(labels), adapters, fallback).nullSafe()
    }

    private class PolymorphicAdapter(
        private val labelKey: String,
        private val labels: Map<String, Any>,
        private val adapters: Map<String, JsonAdapter<Any>?>,
        private val fallback: Any?,
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            // The label is searched for on a peeked copy, so the real reader still stands at the
            // object's start for the delegate.
            val label = reader.peekJson().use { peeked ->
                peeked.setFailOnUnknown(false)
                peeked.beginObject()
                var found: String? = null
                while (peeked.hasNext()) {
                    if (peeked.nextName() == labelKey) {
                        found = peeked.nextString()
                        break
                    }
                    peeked.skipValue()
                }
                found
            }
            // A missing label field gives null here and is handled like an unknown label, so it
            // goes to the fallback or throws.
            val target = label?.let { labels[it] }
            if (target == null) {
                reader.skipValue()
                return fallback ?: throw JsonDataException("Missing or unknown label for '$labelKey': $label")
            }
            val adapter = adapters[label]
            if (adapter == null) {
                reader.skipValue()
                return target
            }
            return adapter.fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // Equality is tried first, so fixed values find their own label. Otherwise the first
            // subtype in registration order whose class accepts the value is used.
            val entry = labels.entries.firstOrNull { it.value == value }
                ?: labels.entries.firstOrNull { (it.value as? Class<*>)?.isInstance(value) == true }
                ?: throw IllegalArgumentException("No label for ${value?.javaClass}")
            writer.beginObject()
            writer.name(labelKey).value(entry.key)
            adapters[entry.key]?.let { adapter ->
                val token = writer.beginFlatten()
                adapter.toJson(writer, value)
                writer.endFlatten(token)
            }
            writer.endObject()
        }
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, labelKey: String): PolymorphicBuilders<T> = PolymorphicBuilders(baseType, labelKey)
    }
}
