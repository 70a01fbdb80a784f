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
 * as whole milliseconds.
 */
class CoreAdapterFactory(val kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        return when (type) {
            Color2::class.java -> ColorAdapter.nullSafe()
            Duration::class.java -> DurationAdapter.nullSafe()
            else -> null
        }
    }

    private object ColorAdapter : JsonAdapter<Color2>() {
        override fun fromJson(reader: JsonReader): Color2 = Color2(BillboardUtils.parseColor(reader.nextString()))

        override fun toJson(writer: JsonWriter, value: Color2?) {
            writer.value(String.format("#%08X", value!!.value))
        }
    }

    private object DurationAdapter : JsonAdapter<Duration>() {
        override fun fromJson(reader: JsonReader): Duration = Duration(reader.nextLong(), TimeUnit.MILLISECONDS)

        override fun toJson(writer: JsonWriter, value: Duration?) {
            writer.value(value!!.toMillis())
        }
    }
}
