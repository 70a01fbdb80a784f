/*
 * Wraps a sliding bar drawable as the horizontal ColorState variant; equality and hashCode depend
 * only on that drawable, so instances with equal drawables are interchangeable as keys.
 */
package app.billboard2

class HorizontalBackground : ColorState {
    @JvmField
    val background = SlidingBarDrawable()
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is HorizontalBackground) {
                return false
            }

            if (this.background != other.background) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        return background.hashCode()
    }

    override fun toString(): String {
        return "Horizontal(background=" + background + ')'
    }
}
