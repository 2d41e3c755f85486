/*
 * Holds the required list of dashboard banners inside a banners response.
 */
package ph.com.talribex.model.banners.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannersData(
    val dashboardBanners: List<DashboardBanner>
) {
}
