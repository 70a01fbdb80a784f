/*
 * Runs the stored callback when the received string equals the expected one; both kind branches do
 * the same test, so kind does not change the result.
 */
package app.billboard2

import kotlin.jvm.internal.Lambda

/**
 * Runs [action] when the received value equals [expected].
 */
class EqualsMatchAction(
    val expected: String,
    val action: () -> Unit,
    val kind: Int,
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        when (kind) {
            0 -> {
                if (it == expected) action()
            }
            else -> {
                if (it == expected) action()
            }
        }
    }
}
