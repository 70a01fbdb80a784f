package timeutils

import time.Duration
import java.util.concurrent.TimeUnit

fun now(): Duration = Duration.now()

fun durationOfSeconds(seconds: Long): Duration = Duration(seconds, TimeUnit.SECONDS)
