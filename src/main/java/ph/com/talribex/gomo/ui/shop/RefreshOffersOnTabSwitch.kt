/*
 * Calls refreshShopOffers with its offers view model on each invocation, the same call the pull
 * and retry variants make.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.gomo.ui.manager.GetOffersViewModel

internal class RefreshOffersOnTabSwitch(
    private val offersViewModel: GetOffersViewModel
) : () -> Unit {
    
    override fun invoke() {
        refreshShopOffers(offersViewModel)
    }
}
