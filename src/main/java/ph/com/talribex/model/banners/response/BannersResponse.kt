/*
 * Top-level banners payload whose single required "data" field holds BannersData.
 */
package ph.com.talribex.model.banners.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannersResponse(
    val data: BannersData
) {
}
