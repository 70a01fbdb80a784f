/*
 * Top-level shortcuts for the current time and for a Duration in seconds.
 */
package timeutils

import time.Duration
import time.secs

fun now(): Duration = Duration.now()

fun durationOfSeconds(seconds: Long): Duration = seconds.secs
