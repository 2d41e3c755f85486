/*
 * Passes an offer ID to the shop view model's add-to-cart handler.
 */
package ph.com.talribex.gomo.ui.shop

internal class ShopAddCartLambda(
    private val shopViewModel: ShopViewModel
) : (String) -> Unit {
    override fun invoke(offerId: String) {
        shopViewModel.onAddCartWithOfferId(offerId)
    }
}
