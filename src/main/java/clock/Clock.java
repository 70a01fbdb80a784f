package clock;

import time.Duration;

/**
 * The device's current time as a duration since the epoch.
 */
public final class Clock {
    private Clock() {
    }

    public static Duration now() {
        return Duration.now();
    }
}
