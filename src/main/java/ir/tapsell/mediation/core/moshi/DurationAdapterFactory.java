package ir.tapsell.mediation.core.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import ir.tapsell.mediation.core.utils.common.Days;
import ir.tapsell.mediation.core.utils.common.Hours;
import ir.tapsell.mediation.core.utils.common.Millis;
import ir.tapsell.mediation.core.utils.common.Minutes;
import ir.tapsell.mediation.core.utils.common.Seconds;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import time.Duration;

/**
 * Reads and writes a Duration as a number: milliseconds, or the unit its qualifier names.
 */
public final class DurationAdapterFactory implements JsonAdapter.Factory {

    public static final DurationAdapterFactory INSTANCE = new DurationAdapterFactory();

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (Types.getRawType(type) != Duration.class || annotations.size() > 1) {
            return null;
        }
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (!annotations.isEmpty()) {
            Class<?> qualifier = annotations.iterator().next().annotationType();
            if (qualifier == Days.class) {
                unit = TimeUnit.DAYS;
            } else if (qualifier == Hours.class) {
                unit = TimeUnit.HOURS;
            } else if (qualifier == Minutes.class) {
                unit = TimeUnit.MINUTES;
            } else if (qualifier == Seconds.class) {
                unit = TimeUnit.SECONDS;
            } else if (qualifier != Millis.class) {
                return null;
            }
        }
        final TimeUnit valueUnit = unit;
        return new JsonAdapter<Duration>() {
            @Override
            public Duration fromJson(JsonReader reader) throws IOException {
                return new Duration(reader.nextLong(), valueUnit);
            }

            @Override
            public void toJson(JsonWriter writer, Duration value) throws IOException {
                writer.value(valueUnit.convert(value.toMillis(), TimeUnit.MILLISECONDS));
            }
        }.nullSafe();
    }
}
