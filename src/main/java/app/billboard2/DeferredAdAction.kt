/*
 * Runs one of four deferred ad actions chosen by opcode, casting target and argument to the types
 * that opcode expects, so a mismatched pairing fails with a ClassCastException. Opcode 0 clicks a
 * back-button ad if it is visible, 1 stores a new ad event, and 2 registers a video ad by id. Any
 * other value shows a web view inside a frame layout.
 */
package app.billboard2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.logging.LogLevel
import app.logging.Logger
import app.logging.Tag
import ir.tapsell.mediation.billboard.ad.event.Event

class DeferredAdAction(
    val target: Any,
    val opcode: Int,
    val argument: Any?,
) : () -> Unit {
    override fun invoke() {
        when (this.opcode) {
            0 -> {
                val ad = target as DeviceBackButtonAd
                val context = argument as Context
                if (ad.isVisible(context)) {
                    ad.handleClick(context)
                }
            }

            1 -> {
                val store = (target as AdSession).eventStore
                val event = argument as Event
                val jsonEncoder = store.lazyEncoder
                val existing = store.eventStore
                // Events are compared by equality; a duplicate is only logged and is neither
                // stored nor announced to subscribers.
                if (event in existing) {
                    val message = jsonEncoder.value.toJson(event)
                    Logger.instance.warnWithTags(
                        "Billboard",
                        "Event",
                        "Duplicate ad event was provided",
                        Pair("event", message)
                    )
                } else {
                    // When the pending count is at or above the owner's p result, the store is
                    // emptied first so the new event still fits; e.g. with 1500 stored events and
                    // a result of 1500, all are dropped and the store then holds 1.
                    if (existing.size >= store.owner.p(1500, "maxStoredEventsCount")) {
                        Logger.instance.warnWithTags(
                            "Billboard",
                            "Event",
                            "Too many events are already pending. The storage will be wiped out."
                        )
                        existing.clear()
                    }

                    val builder = Logger.instance.newInfoEntry()
                    builder.name = "New event was provided"
                    builder.addTags(arrayOf(Tag("Billboard"), Tag("Event")))
                    builder.putExtra(jsonEncoder.value.toJson(event), "event")
                    builder.fallbackStatus = LogLevel.TRACE
                    builder.report()

                    existing.add(event)
                    val subscribers = target.subscribers
                    // Subscribers learn only that the store changed, not which event arrived.
                    subscribers.publish(Unit)
                }
            }

            2 -> {
                val tracker = (target as AdStateTracker).states
                val element = argument as VideoBillboardAd
                BillboardUtils.register(tracker, element.id, element)
            }

            else -> {
                val entry = target as WebViewHost
                val view = entry.webView
                if (view != null) {
                    view.visibility = View.VISIBLE
                }
                val view1 = entry.webView
                if (view1 != null) {
                    view1.invalidate()
                }
                (argument as FrameLayout).addView(entry.webView)
            }
        }
        return Unit
    }
}
