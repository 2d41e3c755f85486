/*
 * Wraps a configuration request's status code, config result and server time, all optional.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetConfigurationResponse(
    val code: Int?,
    val result: AllConfig?,
    val server_time: Long?
)
