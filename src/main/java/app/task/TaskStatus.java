package app.task;

/** Represents the status of a task. */
public enum TaskStatus {
  /**
   * Declaration order sets each constant's ordinal, so reordering changes any ordinal-based
   * comparison.
   */
  COMPLETED,
  SKIPPED,
  UNKNOWN
}
