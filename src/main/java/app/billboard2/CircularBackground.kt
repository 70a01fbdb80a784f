/*
 * Wraps a spinner drawable as a circular ColorState variant; two instances are equal when their
 * drawables are equal, and hashCode uses the drawable's hash to match.
 */
package app.billboard2

class CircularBackground : ColorState {
    @JvmField
    val background = SpinnerDrawable()
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is CircularBackground) {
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
        return "Circular(background=" + background + ')'
    }
}
