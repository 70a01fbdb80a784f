package app.core2

/**
 * A one-argument callback that ignores its argument and runs [action].
 */
class DiscardArgFunction(
    private val arity: Int,
    private val action: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = action()
}
