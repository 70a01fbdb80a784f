/*
 * Names four fill outcomes: filled, failed, filled late and unreached.
 */
package lorveno;

public enum FillStatus {
    FILLED,
    FAILED,
    LATE_FILL,
    UNREACHED,
}
