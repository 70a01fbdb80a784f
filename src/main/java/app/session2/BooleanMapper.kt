/*
 * Casts its argument to Boolean and returns the negation for mode 0 (NOT) or the same value for
 * any other mode (IDENTITY); a null or non-Boolean argument makes the cast fail.
 */
package app.session2

import kotlin.jvm.internal.Lambda

class BooleanMapper(arity: Int, private val mode: Int) : Lambda<Any>(arity), (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        return when (mode) {
            0 -> !(obj as Boolean)
            else -> obj as Boolean
        }
    }

    companion object {
        @JvmField
        val NOT = BooleanMapper(1, 0)

        @JvmField
        val IDENTITY = BooleanMapper(1, 1)
    }
}
