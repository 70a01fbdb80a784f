package app.billboard2

import androidx.room.y_2
import ir.tapsell.mediation.billboard.ad.event.Event
import retrofit2.HttpException
import retrofit2.Response
import scheduler.HeartbeatScheduler

/** Where the billboard config is fetched from: the serve API. */
typealias ConfigSource = RemoteDataSource

/** The billboard config store ("billboard-config"). */
typealias ConfigStore = MoshiRoomAdapter

/** The stored config values that o, p, q and r read. */
val y_2.values: MutableMap<String, Any?> get() = b as MutableMap<String, Any?>

fun HeartbeatScheduler<Unit>.notifyChanged() = dispatch(Unit)

private fun <T> Response<T>.successful(): Response<T> =
    if (isSuccessful) this else throw HttpException(this)

/** GET api/v1/configs/{appId} for the app key given at initialization. */
suspend fun AdApi.fetchConfig(): Map<String, Any?> {
    return getConfigs(BillboardUtils.appKey ?: "").successful().body() ?: emptyMap()
}

/** POST api/v1/ad/events/gzip. */
suspend fun ReportApi.sendEvents(events: List<Event>) {
    postEvents(events).successful()
}

/** GET of an absolute URL (an ad's callback URL); the body is discarded. */
suspend fun ReportApi.callUrl(url: String) {
    fetchUrl(url).successful()
}
