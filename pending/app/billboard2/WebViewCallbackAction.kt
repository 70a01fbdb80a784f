package app.billboard2

// kind 0..2 runs one of the owner's handlers, any other kind builds an ElementHolder
internal class WebViewCallbackAction(
    private val owner: FirebaseIdLookupContinuation,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> owner.startAction.execute()
            1 -> owner.retryAction.execute()
            2 -> owner.finishAction.execute()
            else -> return ElementHolder(owner.container, owner.settings)
        }
        // Kinds 0..2 run a handler only for its side effect, so callers get Unit back.
        return Unit
    }
}
