package ph.com.talribex.model.config.response

import t8.JsonClass

/**
 * All fields are nullable, so a partial response still parses.
 */
@JsonClass(generateAdapter = true)
data class GetConfigurationResponse(
    val code: Int?,
    val result: AllConfig?,
    val server_time: Long?
)
