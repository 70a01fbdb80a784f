package app.session2

/** Mode 0 marks the app as in the foreground, any other mode as in the background. */
typealias AppStateCallback = ForegroundFlagSetter
