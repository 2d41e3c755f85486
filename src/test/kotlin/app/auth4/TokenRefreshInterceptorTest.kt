/*
 * Runs TokenRefreshInterceptor in a real OkHttp chain whose second interceptor acts as the server.
 * That server records each Authorization header and answers 200 only for the token "fresh"; any
 * other token gets 401 with the chosen error body. The fake RefreshTokenRepository logs the token
 * it is asked to refresh and always returns "fresh". The two lists therefore show whether a
 * refresh happened and what each attempt sent.
 */
package app.auth4

import app.auth.RefreshTokenRepository
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.LoginResponse

/**
 * An answer of AUTH 3 makes the interceptor refresh the access token and send the request again
 * with it; other errors pass through without a refresh.
 */
class TokenRefreshInterceptorTest {
    /**
     * Tokens handed to refreshAccessToken, in call order.
     */
    private val refreshedWith = mutableListOf<String?>()
    /**
     * Authorization header of each request reaching the fake server, in order.
     */
    private val seenTokens = mutableListOf<String?>()

    private val tokens = object : RefreshTokenRepository {
        override suspend fun refreshAccessToken(token: String?): LfResult<LoginResponse, GeneralError> {
            refreshedWith += token
            return LfResult.success(LoginResponse(access_token = "fresh", refresh_token = "r", user_id = "u"))
        }
    }

    private fun client(errorBody: String) = OkHttpClient.Builder()
        .addInterceptor(TokenRefreshInterceptor(tokens))
        .addInterceptor(Interceptor { chain ->
            val token = chain.request().header("Authorization")
            seenTokens += token
            // Only the refreshed token passes; "stale" always gets 401 with the error body chosen
            // by the test.
            val ok = token == "fresh"
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(if (ok) 200 else 401).message("-")
                .body((if (ok) """{"code":0}""" else errorBody).toResponseBody("application/json".toMediaType())).build()
        }).build()

    private fun call(errorBody: String) = client(errorBody)
        .newCall(Request.Builder().url("http://127.0.0.1/api/v3/user/get_user").header("Authorization", "stale").build())
        .execute().use { it.code to it.body!!.string() }

    @Test
    fun auth3RefreshesAndRetriesWithTheNewToken() {
        assertEquals(200 to """{"code":0}""", call("""{"request_id":"x","module":"AUTH","server_time":1,"code":3}"""))
        // Exactly one refresh happened, using the stale token the request carried.
        assertEquals(listOf<String?>("stale"), refreshedWith)
        // Two requests reached the server: the first with "stale", the retry with "fresh".
        assertEquals(listOf<String?>("stale", "fresh"), seenTokens)
    }

    @Test
    fun otherErrorsPassThroughUnrefreshed() {
        val body = """{"request_id":"x","module":"USER","server_time":1,"code":9}"""
        // The 401 and its body reach the caller unchanged, and the repository was never asked to
        // refresh.
        assertEquals(401 to body, call(body))
        assertEquals(emptyList<String?>(), refreshedWith)
    }
}
