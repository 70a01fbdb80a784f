/*
 * Converts Date values for Moshi: reading accepts either epoch-millisecond digits or a zoned
 * timestamp, and writing always produces the timestamp form.
 */
package ir.tapsell.mediation.core.moshi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.text.StringsKt;

final class DateAdapter {
    @FromJson
    public final Date fromJson(String time) throws ParseException {
        // Digits such as "1500" mean 1500 milliseconds after the epoch; any other text must fit
        // the pattern, or parse throws ParseException.
        Number timeLong = StringsKt.toLongOrNull(time);
        if (timeLong != null) {
            return new Date(timeLong.longValue());
        } else {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(time);
        }
    }

    @ToJson
    public final String toJson(Date date) {
        String value = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
        return value;
    }
}
