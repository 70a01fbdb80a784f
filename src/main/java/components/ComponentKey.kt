package components

/** What a component provides or needs: a type, as one value or as a set. */
data class ComponentKey(val type: Any, val set: Boolean)
