package ir.tapsell.mediation.adapter.billboard

import app.billboard2.AdEventStore
import app.billboard2.AdSession
import app.billboard2.CallbackReportQueue
import app.context.ContextHolder
import app.core2.PersistentList
import app.billboard2.MoshiRoomAdapter
import scheduler.HeartbeatScheduler

/** The signal that debounces the ad events before they are sent. */
internal val AdSession.debouncer: HeartbeatScheduler<Unit>
    get() = subscribers

/** The scheduler the ad event poster is enqueued on. */
internal val AdSession.dispatcher: ContextHolder
    get() = context

/** The ad events not sent yet. */
internal val AdEventStore.events: PersistentList<*>
    get() = eventStore

/** The billboard config the callback reports' settings are read from. */
internal val CallbackReportQueue.configStore: MoshiRoomAdapter
    get() = config
