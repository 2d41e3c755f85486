/*
 * Callback with no arguments that refreshes shop offers, the same as ShopRefreshOffersFirst.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.gomo.ui.manager.GetOffersViewModel

internal class ShopRefreshOffersThird(
    private val offersViewModel: GetOffersViewModel,
) : () -> Unit {
    override fun invoke() {
        refreshShopOffers(offersViewModel)
    }
}
