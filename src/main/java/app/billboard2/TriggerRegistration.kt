/*
 * Adds a trigger callback to one of four player callback collections chosen by opcode: 0 the
 * config completion list, 1 endedCallbacks, 2 readyCallbacks, and any other value errorCallbacks.
 * When the owner has no player yet, the callback is dropped without notice.
 */
package app.billboard2

import app.timing.TriggerAction

class TriggerRegistration(
    val owner: VideoBillboardAd,
    val callback: TriggerAction,
    val opcode: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.opcode) {
            0 -> {
                val player = owner.getPlayer()
                if (player != null) {
                    val allEnded = player.config
                    val list = allEnded.completion
                    // The completion list takes the callback with add, while the other collections
                    // use register.
                    list.add(callback)
                }
            }

            1 -> {
                val player = owner.getPlayer()
                if (player != null) {
                    val allEnded = player.endedCallbacks
                    allEnded.register(callback)
                }
            }

            2 -> {
                val player = owner.getPlayer()
                if (player != null) {
                    val allEnded = player.readyCallbacks
                    allEnded.register(callback)
                }
            }

            else -> {
                val player = owner.getPlayer()
                if (player != null) {
                    val allEnded = player.errorCallbacks
                    allEnded.register(callback)
                }
            }
        }
        return Unit
    }
}
