/*
 * Turns a Long count into a Duration of seconds or days.
 */
package time

import java.util.concurrent.TimeUnit

val Long.secs: Duration
    get() = Duration(this, TimeUnit.SECONDS)

val Long.days: Duration
    get() = Duration(this, TimeUnit.DAYS)
