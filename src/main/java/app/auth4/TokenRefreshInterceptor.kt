/*
 * Sends each request, then reads a text response body as ErrorResponse JSON to decide whether the
 * access token needs a refresh. In module AUTH, codes 3 or 4 trigger a refresh, and in module
 * AUTHORIZATION, code 8 does. The refresh runs under the mutex from ConnectionStatusEmitter and
 * retries the request once with the new token in the Authorization header. AUTHORIZATION code 4,
 * or a refresh that returns no token, emits the true-then-false status pulse instead. A missing
 * content type, an unsupported or absent charset, or a body that fails to parse returns the
 * original response untouched.
 */
package app.auth4

import app.auth.RefreshTokenRepository
import com.google.gson.Gson
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import ph.com.talribex.common.errors.ErrorResponse

class TokenRefreshInterceptor(private val tokenService: RefreshTokenRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response = chain.proceed(request)
        var shouldRefresh = false
        val mutex = ConnectionStatusEmitter.mutex
        val responseBody = response.body
        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            val source = responseBody.source()
            source.request(Long.Companion.MAX_VALUE) // Buffer the entire body.
            // Later reads go through clone(), so these bytes stay buffered and the caller can
            // still read the body that is returned.
            val buffer = source.buffer
            var charset: Charset = Charsets.UTF_8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(Charsets.UTF_8) ?: return response
                } catch (e: UnsupportedCharsetException) {
                    return response
                }
            } else {
                return response
            }
            var isStreamNonBinary: Boolean
            try {
                // Treat the body as text unless its first code point is a control character
                val prefix = Buffer()
                val byteCount: Long = buffer.size
                // At most 64 bytes are copied; for example, a 10-byte body copies all 10.
                buffer.copyTo(prefix, 0, if (byteCount < 64) byteCount else 64)
                // An empty body counts as binary, so it is never parsed.
                if (prefix.exhausted()) {
                    isStreamNonBinary = false
                } else {
                    val firstCodePoint: Int = prefix.readUtf8CodePoint()
                    // Newline or tab are control characters, but they still count as text because
                    // they are whitespace.
                    isStreamNonBinary =
                        !Character.isISOControl(firstCodePoint) || Character.isWhitespace(
                            firstCodePoint
                        )
                }

            } catch (e: EOFException) {
                e.printStackTrace()
                // If the first code point cannot be read, the body is treated as binary and left
                // unparsed.
                isStreamNonBinary = false
            }
            var responseBodyString = ""
            // contentLength() is -1 when the length is unknown, so only a declared length of zero
            // skips parsing.
            if (isStreamNonBinary && contentLength != 0L) {
                responseBodyString = buffer.clone().readString(charset)
                try {
                    val gson = Gson()
                    // A body that is not valid JSON throws here and reaches the catch, which
                    // returns the original response.
                    val errorResponse: ErrorResponse =
                        gson.fromJson(responseBodyString, ErrorResponse::class.java)
                    val code: Int = errorResponse.code
                    val module = errorResponse.module
                    // For example, module AUTH with code 4 sets shouldRefresh. AUTHORIZATION with
                    // code 4 emits the pulse without a refresh. Any other module leaves
                    // shouldRefresh false.
                    when (module) {
                        "AUTH" -> shouldRefresh =
                            (code == 3 || code == 4)
                        "AUTHORIZATION" -> when (code) {
                            // runBlocking holds this OkHttp thread until every collector has taken
                            // both status values.
                            4 -> runBlocking {
                                ConnectionStatusEmitter.emitStatus()
                            }
                            8 -> shouldRefresh = true
                            else -> {}
                        }
                    }

                } catch (e: Exception) {
                    return response
                }

            }
        }
        if (shouldRefresh) { // it only perform intercept request when it is necessary.
            return runBlocking {
                // The lock makes concurrent refreshes run one at a time. A second call waits here
                // and then does its own refresh with its own header value.
                mutex.lock()
                try {
                    // The original Authorization header value is passed to refreshAccessToken, or
                    // an empty string if the request had none.
                    val accessToken: String = request.header("Authorization") ?: ""
                    val tokenResponse =
                        tokenService.refreshAccessToken(accessToken)
                    val regeneratedAccessToken: String? =
                        tokenResponse.value?.access_token
                    // With no new token, the original error response goes back to the caller,
                    // still readable, after the status pulse.
                    if (regeneratedAccessToken.isNullOrEmpty()) {
                        ConnectionStatusEmitter.emitStatus()
                        return@runBlocking response
                    }
                    // Intercept request and setup regenerated access token to the refreshed token.
                    // OkHttp sends no new request while the first response is still open.
                    response.close()
                    val newRequest: Request = request.newBuilder()
                        .header("Authorization", regeneratedAccessToken)
                        .build()
                    // The retried response goes through the later interceptors only, so each call
                    // refreshes at most once.
                    return@runBlocking chain.proceed(newRequest)
                } finally {
                    // The mutex is released even if the refresh or the retry throws, so later
                    // calls are not left waiting on it.
                    mutex.unlock()
                }
            }
        }
        return response
    }
}
