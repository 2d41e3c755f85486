/*
 * Pair of nullable low and high Android version strings.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidVersion(
    val low_version: String?,
    val high_version: String?
)
