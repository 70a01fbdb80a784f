package component

/**
 * Where an element stands between its appearance and its removal.
 */
enum class ComponentLifecycle {
    CREATED,
    ACTIVE,
    PAUSED,
    ONSCREEN_PAUSED,
    DESTROYED
}
