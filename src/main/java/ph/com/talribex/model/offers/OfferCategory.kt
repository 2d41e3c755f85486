/*
 * Category label constants, grouped into top-level labels, DAC category names and data offer
 * categories. Several strings repeat across groups, such as "All", "Roaming" and "UNLI Data", so
 * comparing by value cannot tell which group a label came from.
 */
package ph.com.talribex.model.offers

object OfferCategory {
    /**
     * Same text as DACConstant.FOR_YOU, so changing one without the other makes them disagree.
     */
    const val ForYou = "Just For You"
    const val ALL = "All"

    object DAC {
        const val IRL_EXPERIENCES = "IRL Experiences"
        const val ENTERTAINMENT = "Entertainment"
        const val SHOPPING = "Shopping"
        const val DATING = "Dating"
        const val FOOD = "Food"
        const val LIFESTYLE = "Lifestyle"
        const val FITNESS = "Fitness"
        const val SOCIAL_MEDIA = "Social Media"
        const val SPORTS = "Sports"
        const val ALL = "All"
        const val ESSENTIALS = "Essentials"
        const val TRAVEL = "Travel"
        const val ROAMING = "Roaming"
        const val RAFFLE = "Raffle"
        const val UNLI = "UNLI Data"
        const val CALL = "Call"
        const val TEXT = "Text"
        const val CALL_AND_TEXT = "Call & Text"
        const val VOUCHER = "Voucher"
        const val DONATION = "Donation"
        const val CONTENT_OFFER = "Content"
    }

    object Data {
        const val ROAMING = "Roaming"
        const val UNLI_DATA = "UNLI Data"
        const  val DATA_BUNDLE = "Data Bundle"
        const val DATA_ONLY = "Data Only"
    }
}
