package app.core2;

import app.logging.LogListener;

/**
 * A log listener that reports the SDK's errors and crashes itself, so the SDK need not print them
 * too.
 */
public interface CriticalEventMarker extends LogListener {
}
