/*
 * One dashboard banner: a required type string plus an optional theme, description and image list.
 */
package ph.com.talribex.model.banners.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardBanner(
    val type: String,
    val theme: String?,
    val description: String?,
    val images: List<BannerImage>?
) {
}
