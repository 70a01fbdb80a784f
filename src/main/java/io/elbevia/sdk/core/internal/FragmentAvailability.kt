package io.elbevia.sdk.core.internal

import androidx.fragment.app.FragmentActivity

internal object FragmentAvailability : () -> Boolean {
    override fun invoke(): Boolean =
        try {
            // Looking the class up by name fails when the fragment library is absent.
            val modifiedClass = Class.forName("androidx.fragment.app.FragmentActivity")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
