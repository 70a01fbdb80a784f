package viewtree

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * Yields the root view and, when the root is a ViewGroup, the views of its tree.
 */
internal class ViewTreeWalker (private val root: View) {

    fun walk() = sequence<View> {
        // The root always comes first, whether or not it is a ViewGroup.
        yield(root)

        if (root is ViewGroup) {
            yieldAll(root.descendants)
        }
    }
}
