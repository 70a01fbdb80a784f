package io.elbevia.sdk.core.internal

import androidx.fragment.app.FragmentActivity

internal object FragmentAvailability : () -> Boolean {
    override fun invoke(): Boolean =
        try {
            // Reading a static member makes FragmentActivity load.
            val modifiedClass = FragmentActivity.b
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
