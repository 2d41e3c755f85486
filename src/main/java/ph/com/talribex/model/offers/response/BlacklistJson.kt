/*
 * Holds a nullable logical_operator string read from a JSON object.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BlacklistJson(
    val logical_operator: String?
)
