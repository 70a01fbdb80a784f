/*
 * A Moshi JsonAdapter.Factory that answers for Color2, Duration and Any only when the request
 * carries no qualifier annotations, returning null otherwise so Moshi moves on to the next
 * factory. Requests for Any get a wrapper around the adapter Moshi would otherwise use, changing
 * only how numbers are read. kind is stored and never read.
 */
package core

import app.billboard2.BillboardUtils
import color.Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import time.Duration
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * JSON for the plain values of an ad: colors as "#RRGGBB" or "#AARRGGBB" strings and durations
 * as whole milliseconds. Untyped values (a config's Map<String, Any?>) keep whole numbers as Long,
 * the type the config stores' readers take.
 */
class CoreAdapterFactory(val kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        return when (type) {
            // nullSafe handles JSON null in both directions, so the value!! in each toJson below
            // never meets null.
            Color2::class.java -> ColorAdapter.nullSafe()
            Duration::class.java -> DurationAdapter.nullSafe()
            // nextAdapter skips this factory, so the wrapper delegates to the standard adapter
            // instead of getting itself back.
            Any::class.java -> WholeNumberAdapter(moshi.nextAdapter(this, type, annotations))
            else -> null
        }
    }

    private object ColorAdapter : JsonAdapter<Color2>() {
        override fun fromJson(reader: JsonReader): Color2 = Color2(BillboardUtils.parseColor(reader.nextString()))

        override fun toJson(writer: JsonWriter, value: Color2?) {
            // %08X always writes eight hex digits with alpha first, e.g. 0xFFFF0000 becomes
            // "#FFFF0000".
            writer.value(String.format("#%08X", value!!.value))
        }
    }

    private object DurationAdapter : JsonAdapter<Duration>() {
        /**
         * A number with a fractional part makes nextLong throw.
         */
        override fun fromJson(reader: JsonReader): Duration = Duration(reader.nextLong(), TimeUnit.MILLISECONDS)

        override fun toJson(writer: JsonWriter, value: Duration?) {
            writer.value(value!!.toMillis())
        }
    }

    private class WholeNumberAdapter(private val next: JsonAdapter<Any>) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            // Anything but a number token, JSON null included, is read exactly as the delegate
            // would read it.
            if (reader.peek() != JsonReader.Token.NUMBER) return next.fromJson(reader)
            val number = reader.nextString()
            // A number token's text becomes Long when it parses as one, e.g. 30 gives 30L; 1.5,
            // 30.0, 1e3 or a value beyond Long's range becomes Double.
            return number.toLongOrNull() ?: number.toDouble()
        }

        /**
         * Writing is left to the delegate unchanged.
         */
        override fun toJson(writer: JsonWriter, value: Any?) = next.toJson(writer, value)
    }
}
