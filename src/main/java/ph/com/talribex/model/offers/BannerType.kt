/*
 * Pairs each banner kind with its display label in bannerName, and turns a label string back into
 * its kind.
 */
package ph.com.talribex.model.offers

enum class BannerType(var bannerName: String) {
    HOT(bannerName = "Hot Offer"),
    NEW(bannerName = "New"),
    ANNIVERSARY(bannerName = "Anniversary"),
    EXCLUSIVE(bannerName = "Exclusive"),
    SPECIAL(bannerName = "Special"),
    FLASH_DEAL(bannerName = "Flash Deal"),
    NONE(bannerName = "");

    companion object {
        /**
         * Matching is exact and case-sensitive, so a string such as "hot" or "New " yields NONE.
         * Each branch reads bannerName when called, and since it is a var, reassigning a label
         * changes what this lookup accepts.
         */
        fun getBannerTypeByBannerName(bannerName: String): BannerType {
            return when (bannerName) {
                "Hot" -> HOT
                HOT.bannerName -> HOT
                NEW.bannerName -> NEW
                ANNIVERSARY.bannerName -> ANNIVERSARY
                EXCLUSIVE.bannerName -> EXCLUSIVE
                SPECIAL.bannerName -> SPECIAL
                FLASH_DEAL.bannerName -> FLASH_DEAL
                else -> NONE
            }
        }
    }
}
