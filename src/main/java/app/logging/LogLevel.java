/*
 * Severity levels, lowest to highest; Logger filters by declaration order.
 */
package app.logging;

public enum LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    WTF
}
