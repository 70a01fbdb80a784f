/*
 * AdSource named by a tag string, printed as Element(tag=...).
 */
package app.billboard2

data class ElementTag(val tag: String) : billboard.AdSource {
    override fun toString(): String {
        return "Element(tag=$tag)"
    }
}
