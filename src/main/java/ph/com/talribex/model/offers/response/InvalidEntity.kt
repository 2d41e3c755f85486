/*
 * Holds an optional purchase limit, type and id; every field is nullable and has no default.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidEntity(
    val purchase_limit: Int?,
    val type: String?,
    val id: String?,
)
