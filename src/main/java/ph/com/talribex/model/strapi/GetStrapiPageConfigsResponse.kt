/*
 * Single-entry response: one nullable Data object plus untyped meta.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStrapiPageConfigsResponse(
    val data: Data?,
    val meta: Any?
)
