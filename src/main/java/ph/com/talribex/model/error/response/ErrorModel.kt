/*
 * Error payload fields; code defaults to -1 only when the JSON omits it.
 */
package ph.com.talribex.model.error.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel(
    val request_id: String?,
    val module: String?,
    val server_time: Long?,
    val code: Int? = -1
)
