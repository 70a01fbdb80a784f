package app.events;

/**
 * Stands in for the data transport library's event priority (not served on Maven Central).
 */
public enum PriorityLevel {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
