/*
 * Performs one of two suspending API calls through the ApiService held in the repository's second
 * slot and wraps the outcome in a Result. Kind 0 fetches the SDK config map. Any other kind sends
 * the device's user id, taken from the first slot as DeviceInfo, and returns the user id from the
 * response. A non-success HTTP status is turned into a TapsellException, which the surrounding
 * catch converts into a failure.
 */
package app.core2

import app.core4.TaggedHolder
import device.DeviceInfo
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.network.model.UserIdRequest
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

class RemoteFetchCoroutine(
    private val repository: TaggedHolder,
    private val kind: Int,
) {
    /**
     * This method throws only on cancellation. Network errors and non-success responses are returned as
     * Result.failure.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<Any?> =
        when (kind) {
            0 ->
                run {
                    return try {
                        val e =
                            repository.second as ApiService
                        val response = e.getSdkConfig()
                        if (response.isSuccessful) {
                            // A successful response with no body counts as an empty config map
                            // rather than a failure.
                            Result.success(response.body() ?: emptyMap<String, Any>())
                        } else {
                            throw TapsellException(
                                "Error fetching sdk config: ${response.code()} - " + response.message(),
                            )
                        }
                    } catch (e: CancellationException) {
                        // Rethrown before the general catch so that coroutine cancellation keeps
                        // propagating instead of being reported as a failure result.
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
            else ->
                run {
                    return try {
                        val e =
                            repository.second as ApiService
                        val response =
                            e.getUserInfo(
                                UserIdRequest(
                                    (repository.first as DeviceInfo).getUserId(),
                                ),
                            )
                        if (response.isSuccessful) {
                            val data = response.body()
                            // A missing body or missing user id still counts as success, with an
                            // empty string as the value.
                            Result.success(data?.userId ?: "")
                        } else {
                            throw TapsellException(
                                "Error fetching user-id: ${response.code()} - " + response.message(),
                            )
                        }
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
        }
}
