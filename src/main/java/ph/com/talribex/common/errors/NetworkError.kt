package ph.com.talribex.common.errors

import okhttp3.Headers

/**
 * What a call to the API can fail with. Http keeps the status code, the parsed error body (null
 * when it could not be read) and the response headers.
 */
sealed class NetworkError {
    object NoInternet : NetworkError()
    object Timeout : NetworkError()
    data class Http(
        val httpStatusCode: Int,
        val errorResponse: ErrorResponse?,
        val headers: Headers
    ) : NetworkError()
    data class IOError(val throwable: Throwable) : NetworkError()
    data class ParsingError(val throwable: Throwable) : NetworkError()
}
