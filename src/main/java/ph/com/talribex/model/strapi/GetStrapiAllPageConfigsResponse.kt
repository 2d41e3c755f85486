/*
 * Whole-list response: a nullable list of Data entries plus untyped meta.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStrapiAllPageConfigsResponse(
    val data: List<Data>?,
    val meta: Any?
)
