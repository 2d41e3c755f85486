/*
 * Wraps one of four promo payload kinds in a sealed hierarchy, so an exhaustive `when` over
 * PromoContent needs no else branch.
 */
package app.promo

import ph.com.talribex.gomo.ui.components.BannerData

sealed class PromoContent{
    data class PriladexDataContent(
        val priladexData: PriladexData? = null
    ): PromoContent()

    data class RaffleDataContent(
        val raffleData: RaffleData? = null
    ): PromoContent()

    /**
     * Unlike the other variants, the list defaults to empty rather than null, though null is still
     * allowed.
     */
    data class BannerListContent(
        val list: List<BannerData>? = ArrayList()
    ): PromoContent()

    data class SimpleContent(
        val content: String? = ""
    ): PromoContent()
}
