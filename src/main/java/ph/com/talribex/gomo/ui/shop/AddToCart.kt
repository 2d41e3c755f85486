/*
 * Forwards an offer ID to the shop view model's add-to-cart handler each time it is invoked.
 */
package ph.com.talribex.gomo.ui.shop

internal class AddToCart(
    private val shopViewModel: ShopViewModel
) : (String) -> Unit {

    override fun invoke(offerId: String) {
        shopViewModel.onAddCartWithOfferId(offerId)
    }
}
