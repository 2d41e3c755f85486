/*
 * Callback with no arguments that refreshes shop offers through the given GetOffersViewModel.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.gomo.ui.manager.GetOffersViewModel

internal class ShopRefreshOffersFirst(
    private val offersViewModel: GetOffersViewModel,
) : () -> Unit {
    override fun invoke() {
        refreshShopOffers(offersViewModel)
    }
}
