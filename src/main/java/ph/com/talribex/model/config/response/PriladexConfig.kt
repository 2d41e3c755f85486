/*
 * A single required flag with no default value.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriladexConfig(
    val enabled: Boolean
)
