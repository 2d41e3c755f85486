/*
 * Describes whether a forced update applies and its optional conditions.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdate(
    val enabled: Boolean = false,
    val conditions: Conditions?
)
