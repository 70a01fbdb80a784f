/*
 * Lets Java callers await an OkHttp call. await starts fetch as a coroutine on the continuation it
 * is given, and fetch enqueues the call and resumes with a Result once OkHttp answers. Cancelling
 * the coroutine cancels the call.
 */
package imageloader

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

object CallAwait {

    /**
     * Runs [call] with an explicit continuation. The outcome is a Result: the body of a successful
     * response, or the failure (an unsuccessful response is closed and fails with its code).
     */
    @JvmStatic
    fun await(call: Call, continuation: Continuation<*>): Any? {
        val block: suspend () -> Any? = { fetch(call) }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /**
     * IO errors and unsuccessful responses come back as Result.failure, not as thrown exceptions.
     */
    private suspend fun fetch(call: Call): Result<ResponseBody> = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resume(Result.failure(e))
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                if (response.isSuccessful && body != null) {
                    // If the coroutine is cancelled before this resume takes effect, the body is
                    // closed rather than left open.
                    continuation.resume(Result.success(body)) { _: Throwable -> body.close() }
                } else {
                    // Closing the response frees its connection, and only the code and message are
                    // kept; for example, code 404 with message Not Found fails with "HTTP 404 Not
                    // Found".
                    response.close()
                    continuation.resume(Result.failure(IOException("HTTP " + response.code + " " + response.message)))
                }
            }
        })
    }
}
