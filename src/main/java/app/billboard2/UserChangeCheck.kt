package app.billboard2

import androidx.room.y_2
import app.context.ContextHolder
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import app.core2.ServiceModule
import app.core2.TaskIdHolder

/**
 * The SDK's current user id ([settings]) and the stored config holding the "userId" the billboard
 * config was fetched for ([preferences]).
 */
class BillboardUserInfo(@JvmField val settings: TaskIdHolder, @JvmField val preferences: y_2)

val ConfigFetcher.userInfo: BillboardUserInfo
    get() = BillboardUserInfo(
        (ComponentRegistry2.requireInstance(CoreComponent::class.java) as ServiceModule).appSecret.get() as TaskIdHolder,
        configStorage
    )

/** Where the fetcher's follow-up tasks are posted. */
val ConfigFetcher.eventBus: ContextHolder
    get() = dispatcher
