/*
 * Creates the single shared WTLogger lazily and stores it in the static volatile
 * WTLogger.instance.
 */
package io.elbevia.sdk.core.internal;

public final class LoggerProvider {

    /** Returns the shared logger, creating it on first use. */
    public final WTLogger getInstance() {
        WTLogger existing = WTLogger.instance;
        if (existing == null) {
            synchronized (this) {
                // Reads the instance again under the lock, so two threads that both saw null
                // create only one logger.
                existing = WTLogger.instance;
                if (existing == null) {
                    existing = new WTLogger();
                    WTLogger.instance = existing;
                }
            }
        }
        return existing;
    }
}
