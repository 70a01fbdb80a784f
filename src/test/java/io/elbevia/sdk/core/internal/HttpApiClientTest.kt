/*
 * Exercises HttpApiClient on its own against a local TrackingServer, with the token held in a test
 * field. The token provider reads that field, and the refresher calls login, which posts to auth
 * and stores the returned auth_token, so a 401 can be met by logging in and resending. The tests
 * cover the config answer, sending without a token, the 401 retry and a 503 failure.
 */
package io.elbevia.sdk.core.internal

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.TrackingServer

@RunWith(RobolectricTestRunner::class)
class HttpApiClientTest {
    private lateinit var server: TrackingServer
    private lateinit var api: HttpApiClient
    private var token: String? = null

    @Before
    fun start() {
        server = TrackingServer.start(System.out)
        System.setProperty(HttpApiClient.SERVER_SETTING, server.configUrl())
        api = HttpApiClient(OkHttpClient(), RetryPolicy())
        api.setTokenProvider { token }
        api.setTokenRefresher { login() }
    }

    @After
    fun stop() = server.stop()

    private suspend fun login(): Boolean {
        // An empty first argument with the auth path reaches the login endpoint. refreshToken =
        // false is passed here, as it is for the config request.
        val result = api.performRequest("", "auth", params = mapOf("uuid" to "device-1"), refreshToken = false)
        // Any missing step in the answer leaves token null, and login then returns false.
        token = (result as? RequestSuccess)?.value?.result?.asJsonObject?.get("auth_token")?.asString
        return token != null
    }

    @Test
    fun configAnswersWithTheEndpointList() = runBlocking {
        // An empty path reaches the config endpoint, which answers with the endpoint paths and the
        // session interval as a string.
        val result = api.performRequest("", "", params = mapOf("app_token" to "t"), refreshToken = false)
        val config = (result as RequestSuccess).value!!.result!!.asJsonObject
        assertEquals("events", config["endpoints"].asJsonObject["events"].asString)
        assertEquals("1800", config["session_interval"].asString)
    }

    @Test
    fun withoutTokenNothingIsSent() = runBlocking {
        // With the token field still null, the request fails and never reaches the server.
        val result = api.performRequest("", "events", params = mapOf("a" to 1))
        assertTrue(result is Failure)
        assertEquals(0, server.records("events").size)
    }

    @Test
    fun unauthorizedLogsInAgainAndRetries() = runBlocking {
        assertTrue(login())
        val first = token
        server.revokeTokens()
        val result = api.performRequest("", "events", params = mapOf("event_name" to "open"))
        assertTrue(result is RequestSuccess)
        val events = server.records("events")
        assertEquals(listOf(401, 200), events.map { it.status })
        // The first attempt carries the revoked token, and the retry carries the token that login
        // stored.
        assertEquals("Bearer $first", events[0].authorization)
        assertEquals("Bearer $token", events[1].authorization)
        assertEquals(2, server.records("auth").size)
    }

    @Test
    fun serverErrorIsRetryableAndKeepsItsStatus() = runBlocking {
        assertTrue(login())
        // The server is told to answer with 503. The resulting failure keeps that status code and
        // is marked retryable.
        server.fail(503, 1)
        val result = api.performRequest("", "events", params = mapOf("event_name" to "open"))
        val error = (result as Failure).error
        assertEquals(503, error.statusCode)
        assertTrue(error.isRetryable)
    }
}
