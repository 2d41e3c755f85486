/*
 * Calls refreshShopOffers with its offers view model on each invocation, the same call the pull
 * and tab-switch variants make.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.gomo.ui.manager.GetOffersViewModel

internal class RefreshOffersOnRetry(
    private val offersViewModel: GetOffersViewModel
) : () -> Unit {
    
    override fun invoke() {
        refreshShopOffers(offersViewModel)
    }
}
