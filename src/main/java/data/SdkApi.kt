package data

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * SDK endpoints, relative to the base URL the service is created with.
 */
interface SdkApi {
    @GET
    suspend fun primary(@Url path: String = ""): Map<String, Any?>

    @GET
    suspend fun secondary(@Url path: String = ""): String
}
