package session

/**
 * Whether the app went to the background: set when an activity pauses, cleared when one resumes.
 */
class AppState {
    @Volatile
    var isBackground: Boolean = false
}
