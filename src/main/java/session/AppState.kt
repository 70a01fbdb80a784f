package session

/**
 * Whether the app is in the foreground: set when an activity resumes, cleared when one pauses.
 */
class AppState {
    @Volatile
    var isForeground: Boolean = false
}
