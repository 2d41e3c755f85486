package ph.com.talribex.common.errors

import com.squareup.moshi.JsonClass

/**
 * When absent from JSON, code defaults to -1 and both remaining fields default to null.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val request_id: String,
    val module: String,
    val server_time: Long,
    val code: Int = -1,
    val remaining_retries: Int? = null,
    val remaining_time_ms: Long? = null,
)
