package sentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit

/**
 * Posts Sentry envelopes: [reportApi] sends them over [httpClient] once the Sentry start-up has
 * created it with [serviceFactory]; the adapters write the envelope's three lines.
 */
class NetworkCourier(moshi: Moshi, @JvmField val httpClient: OkHttpClient) {
    @JvmField val serviceFactory = ServiceFactory()
    lateinit var reportApi: ReportApi
    @JvmField val header1Adapter: JsonAdapter<Header1Model> = moshi.adapter(Header1Model::class.java)
    @JvmField val header2Adapter: JsonAdapter<Header2Model> = moshi.adapter(Header2Model::class.java)
    @JvmField val eventAdapter: JsonAdapter<SentryEventModel> = moshi.adapter(SentryEventModel::class.java)

    /** The service the envelopes are posted with. */
    val client: ReportApi
        get() = reportApi
}

typealias SentryReporter = NetworkCourier

/** Builds Retrofit services that send through a given client. */
class ServiceFactory {
    fun <T> create(baseUrl: String, service: Class<T>, client: OkHttpClient): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(service)
}

/** postReport with an explicit continuation: the response, or COROUTINE_SUSPENDED. */
fun ReportApi.send(endpoint: String, body: RequestBody, continuation: Continuation<*>): Any? {
    val block: suspend () -> Any? = { postReport(endpoint, body) }
    @Suppress("UNCHECKED_CAST")
    return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
