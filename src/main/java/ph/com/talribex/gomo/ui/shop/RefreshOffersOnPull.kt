/*
 * Calls refreshShopOffers with its offers view model on each invocation, the same call the retry
 * and tab-switch variants make.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.gomo.ui.manager.GetOffersViewModel

internal class RefreshOffersOnPull(
    private val offersViewModel: GetOffersViewModel
) : () -> Unit {
    
    override fun invoke() {
        refreshShopOffers(offersViewModel)
    }
}
