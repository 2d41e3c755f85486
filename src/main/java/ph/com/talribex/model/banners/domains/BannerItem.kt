/*
 * Holds display data for one banner: three nullable text fields and a resource id that defaults to
 * 0.
 */
package ph.com.talribex.model.banners.domains

data class BannerItem(
    val title: String?,
    val description: String?,
    val bannerURL: String?,
    val resId: Int = 0
) {
    companion object {
        /**
         * Returns three fixed sample banners, each with resId left at 0.
         */
        fun getTestBanners(): List<BannerItem> {
                return listOf(
                    BannerItem("GOMO1", "welcome to Gomo1", "assert/image1"),
                    BannerItem("GOMO2", "welcome to Gomo2", "assert/image2"),
                    BannerItem("GOMO3", "welcome to Gomo3", "assert/image3")
                )
        }
    }
}
