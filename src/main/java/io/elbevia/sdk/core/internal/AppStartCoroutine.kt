/*
 * Saves the current time as app start, then checks activity times and creates attribution.
 */
package io.elbevia.sdk.core.internal

internal suspend fun startAppSession(tracker: TrackerCore) {
    with(tracker) {
        val now = System.currentTimeMillis()

        preferences.setAppStartTime(now)

        checkActivityTimes(0)
        createAttribution()
    }
}
