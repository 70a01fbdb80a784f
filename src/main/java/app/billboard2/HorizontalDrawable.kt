/*
 * Marker wrapping a LinearProgressDrawable, which is created fresh when none is given.
 */
package app.billboard2

data class HorizontalDrawable(@JvmField val drawable: LinearProgressDrawable = LinearProgressDrawable()) : Marker {
    override fun toString(): String {
        return "Horizontal(drawable=$drawable)"
    }
}
