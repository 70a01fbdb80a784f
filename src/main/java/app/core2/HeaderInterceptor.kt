/*
 * OkHttp interceptor whose mode picks one of two rewrites for requests marked by annotations,
 * checked through RequestHelper. Mode 0 gzips the body of requests carrying GzipAnnotation and
 * labels them with a Content-Encoding header. Any other mode adds an app-id or secret-key header
 * to requests carrying WithAppKey. Unmarked requests pass through unchanged in both modes.
 */
package app.core2

import ir.tapsell.mediation.core.network.WithAppKey
import app.network.GzipAnnotation
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(private val mode:Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if(mode!=0) {
            val request = chain.request()
            return if (!RequestHelper.hasAnnotation(request, WithAppKey::class.java)) {
                chain.proceed(request)
            } else {
                // The key is read on every request, so a change to
                // ConnectionCallbacks.mediationAppKey applies to later calls.
                val mediationAppKey = ConnectionCallbacks.mediationAppKey

                val newRequest = appendHeaderAccordingToAppKey(request, mediationAppKey)
                chain.proceed(newRequest)
            }
        }
        else{
            val request = chain.request()
            // A request without a body has nothing to compress and goes on as it is.
            val body = request.body ?: return chain.proceed(request)

            return if (RequestHelper.hasAnnotation(request, GzipAnnotation::class.java)) {
                val newBody = GzipRequestBody(body)
                val newRequest = request
                    .newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(request.method, newBody)
                    .build()

                chain.proceed(newRequest)
            } else {
                chain.proceed(request)
            }
        }
    }

    private fun appendHeaderAccordingToAppKey(
        request: Request,
        mediationAppKey: MediationAppKey
    ): Request {
        val builder = request.newBuilder()
        when (mediationAppKey) {
            is AppIdKey -> {
                builder.header("app-id", mediationAppKey.value)
            }
            is IconPlaceholder -> {
                builder.header("secret-key", mediationAppKey.value)
            }
            else->
            {}
        }
        return builder.build()
    }

}
