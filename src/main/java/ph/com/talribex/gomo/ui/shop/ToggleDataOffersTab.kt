/*
 * Forwards the selected tab index to the shop view model's data-offers tab toggle.
 */
package ph.com.talribex.gomo.ui.shop

internal class ToggleDataOffersTab(
    private val shopViewModel: ShopViewModel
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        shopViewModel.onToggleDataOffersTab(index)
    }
}
