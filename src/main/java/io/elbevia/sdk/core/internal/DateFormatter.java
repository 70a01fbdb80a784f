package io.elbevia.sdk.core.internal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Datetime util.
 */
public abstract class DateFormatter {

    /**
     * Format given datetime to ISO stamp.
     *
     * @param dateTime to be converted.
     * @return string formatted date time value.
     */
    public static final String formatTimestamp(final Date dateTime) {
        dateTime.getClass();

        // New formatter per call, as SimpleDateFormat is not thread-safe; ZZZ gives an offset like
        // +0000, without colon.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.US);

        return formatter.format(dateTime);
    }
}
