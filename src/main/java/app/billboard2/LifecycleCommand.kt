/*
 * Dispatches billboard ad lifecycle commands by opcode, each finding the ad's tracked state by id
 * and throwing the controller's unknown-drawer error when none exists. Opcode 0 attaches and
 * initializes, 1 resumes, 2 shows the next page or dismisses, 3 pauses, 4 finishes after a show
 * failure, and any other value destroys. Resume acts only on a PAUSED ad and pause only on an
 * ACTIVE one; otherwise the call is just logged as invalid. Only the page command throws on a
 * wrong state.
 */
package app.billboard2

import app.logging.Logger
import component.ComponentLifecycle.ACTIVE
import component.ComponentLifecycle.ONSCREEN_PAUSED
import component.ComponentLifecycle.PAUSED
import app.billboard2.AdStateGuard.createUnknownDrawerError
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import ad.report.FailedAdInfo

class LifecycleCommand(val controller: AdStateGuard, val opcode: Int) :
    (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (this.opcode) {
            0 -> {
                val id = p as String
                val state = controller.tracker.find(id)
                if (state != null) {
                    // Init performs no state check, so a repeated call attaches and initializes
                    // again.
                    state.attach(controller.context)
                    state.initialize(controller.context)
                } else {
                    throw createUnknownDrawerError(controller, "Init")
                }
            }

            1 -> {
                val id = p as String
                val state = controller.tracker.find(id)
                if (state != null) {
                    if (state.state == AdPlaybackState.PAUSED) {
                        // Only the current page is resumed: its observer first, then each element,
                        // then any overlay element.
                        val page = state.currentPage()
                        if (page != null) {
                            page.observer.resume(page.token)
                            for (element in page.elements) {
                                // Only PAUSED elements are resumed and set ACTIVE; ONSCREEN_PAUSED
                                // elements stay as they are, and any other lifecycle is logged as
                                // invalid without stopping the loop.
                                when (element.lifecycle) {
                                    PAUSED -> {
                                        element.onResumed()
                                        element.applyLifecycle(ACTIVE)
                                    }

                                    ONSCREEN_PAUSED -> continue
                                    else -> element.logInvalidState("Resume")
                                }
                            }

                            val overlay = page.overlay
                            if (overlay != null) {
                                for (element in overlay.elements) {
                                    when (element.lifecycle) {
                                        PAUSED -> {
                                            element.onResumed()
                                            element.applyLifecycle(ACTIVE)
                                        }

                                        ONSCREEN_PAUSED -> continue
                                        else -> element.logInvalidState("Resume")
                                    }
                                }
                            }
                        }

                        // The ad becomes ACTIVE even when it has no current page.
                        state.state = AdPlaybackState.ACTIVE
                    } else {
                        state.logInvalidState("Resume")
                    }
                } else {
                    throw createUnknownDrawerError(controller, "Resume")
                }
            }

            2 -> {
                val id = p as String
                val state = controller.tracker.find(id)
                if (state != null) {
                    val schedule = state.pageList
                    if (state.state == AdPlaybackState.ACTIVE) {
                        val pages = schedule.pages
                        // pageIndex grows by one per page shown below, so equality with the page
                        // count means the last page is done: the schedule id is published on
                        // errorSignal and the ad is finished, e.g. with 3 pages and pageIndex 3.
                        if (pages.size == state.pageIndex) {
                            val notifier = state.notifier
                            val id = schedule.id
                            Logger.instance.traceWithTags(
                                "Billboard",
                                "Show",
                                "Triggering ad dismiss"
                            )
                            notifier.errorSignal.publish(id)
                            state.finishAd()
                        } else {
                            // The current page is disposed before the next one is shown; e.g. with
                            // 3 pages and pageIndex 1, pages[1] is shown with the ad's argument
                            // and pageIndex becomes 2. If pageIndex were beyond the page count,
                            // the old page is disposed and nothing new is shown.
                            state.currentPage()?.dispose()

                            val i = state.pageIndex
                            if (i < pages.size) {
                                state.pageIndex += 1
                                val page = pages[i]
                                page.show(state.argument)
                            }

                            state.state = AdPlaybackState.ACTIVE
                        }
                    } else {
                        // A page advance on an ad that is not ACTIVE is a hard error rather than a
                        // logged one.
                        throw IllegalAdStateException("Illegal Billboard ad state was encountered: Received next page draw call for a ${state.state} ad")
                    }
                } else {
                    throw createUnknownDrawerError(controller, "PageDismiss")
                }
            }

            3 -> {
                val id = p as String
                val state = controller.tracker.find(id)
                if (state != null) {
                    if (state.state == AdPlaybackState.ACTIVE) {
                        val page = state.currentPage()
                        if (page != null) {
                            // Pausing mirrors resume: the observer pauses first, then only ACTIVE
                            // elements of the page and its overlay are paused, and ONSCREEN_PAUSED
                            // ones are skipped.
                            page.observer.pause(page.token)
                            for (element in page.elements) {
                                when (element.lifecycle) {
                                    ACTIVE -> {
                                        element.onPaused()
                                        element.applyLifecycle(PAUSED)
                                    }

                                    ONSCREEN_PAUSED -> continue
                                    else -> element.logInvalidState("Pause")
                                }
                            }

                            val overlay = page.overlay
                            if (overlay != null) {
                                for (element in overlay.elements) {
                                    when (element.lifecycle) {
                                        ACTIVE -> {
                                            element.onPaused()
                                            element.applyLifecycle(PAUSED)
                                        }

                                        ONSCREEN_PAUSED -> continue
                                        else -> element.logInvalidState("Pause")
                                    }
                                }
                            }
                        }

                        // The state becomes PAUSED even with no current page, which lets a later
                        // resume pass its state check.
                        state.state = AdPlaybackState.PAUSED
                    } else {
                        state.logInvalidState("Pause")
                    }
                } else {
                    throw createUnknownDrawerError(controller, "Pause")
                }
            }

            4 -> {
                val info = p as FailedAdInfo
                val state = controller.tracker.find(info.adId)
                if (state != null) {
                    // A failed show finishes the ad with no state check; the lookup uses the ad id
                    // carried in the failure info.
                    state.finishAd()
                } else {
                    throw createUnknownDrawerError(controller, "ShowFailure")
                }
            }

            else -> {
                val id = p as String
                val state = controller.tracker.find(id)
                if (state != null) {
                    // A second destroy only logs; the page is disposed once, when the state first
                    // becomes TERMINATED.
                    if (state.state != AdPlaybackState.TERMINATED) {
                        val page = state.currentPage()
                        if (page != null) {
                            page.dispose()
                        }

                        state.state = AdPlaybackState.TERMINATED
                    } else {
                        state.logInvalidState("Destroy")
                    }

                    // The tracker entry is removed on every destroy of a known id, even an already
                    // terminated one, so later commands for that id throw the unknown-drawer
                    // error.
                    controller.tracker.ads.remove(id)
                } else {
                    throw createUnknownDrawerError(controller, "Destroy")
                }
            }
        }
        return Unit
    }
}
