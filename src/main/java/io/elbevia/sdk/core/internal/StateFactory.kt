/*
 * Function object returning a fresh tracker on every call, each built around the same
 * ScreenAutoTracker.
 */
package io.elbevia.sdk.core.internal

/** Creates a [FragmentLifecycleTracker] for [source]. */
internal class StateFactory(private val source: ScreenAutoTracker) : () -> FragmentLifecycleTracker {
    override fun invoke(): FragmentLifecycleTracker {
        return FragmentLifecycleTracker(source)
    }
}
