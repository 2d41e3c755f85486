/*
 * One maintenance switch, off by default, with an optional end_time number.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintenanceItem(
    val enabled: Boolean = false,
    val end_time:Long?
)
