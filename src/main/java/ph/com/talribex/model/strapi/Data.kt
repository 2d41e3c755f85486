/*
 * Pairs an optional id with optional Attributes for one entry.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val id: String?,
    val attributes: Attributes?
)
