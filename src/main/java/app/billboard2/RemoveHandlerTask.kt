package app.billboard2

import app.core2.RequestHelper.executeDelayed

/**
 * Removes the pending entry stored under [key] and runs its action; with a
 * non-zero [kind] it passes a kind-0 copy of itself to [executeDelayed] instead.
 */
internal class RemoveHandlerTask(
    private val owner: PendingCallbacks,
    private val key: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind != 0) {
            executeDelayed(RemoveHandlerTask(owner, key, 0))
        } else {
            // remove returns null for an unknown or already-removed key, so each stored action
            // runs at most once.
            val task = owner.pendingByKey.remove(key)
            task?.todo?.run()
        }
    }
}
