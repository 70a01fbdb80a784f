/*
 * Two shared static factories, each built once at class load with 7. SentryModule wraps both in
 * memoising providers.
 */
package sentry;

import app.billboard.DateFactory;
import app.billboard.JsonFactory;

public abstract class SentryDefaults {

    public static final DateFactory dateFactory;

    public static final JsonFactory jsonFactory;

    static {
        jsonFactory = new JsonFactory(7);
        dateFactory = new DateFactory(7);
    }
}
