package app.billboard2

import admodel.Page
import admodel.PausePanel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import billboard.AdElement

/**
 * The page a full-screen ad shows and its pause overlay, laid out again for the current
 * orientation after a configuration change.
 */
class PageBinding(
    @JvmField val mainData: Page,
    @JvmField val overlay: OverlayBinding,
    @JvmField val content: PausePanel?,
) {
    @JvmField
    val mainRenderer = PageRenderer()
}

class PageRenderer {
    fun bind(layout: ConstraintLayout, page: Page) = page.relayout(layout)
}

/** The pause overlay's layout while it is on screen, else null. */
class OverlayBinding(@JvmField val layout: ConstraintLayout?) {
    @JvmField
    val renderer = ElementsRenderer()
}

class ElementsRenderer {
    fun bind(layout: ConstraintLayout, items: List<AdElement>) {
        val set = ConstraintSet()
        set.clone(layout)
        for (element in items) {
            element.applyLayout(layout.context, set)
        }
        set.applyTo(layout)
    }
}

val PausePanel.items: List<AdElement>
    get() = elements
