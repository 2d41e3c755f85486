/*
 * Wraps the view model's add-to-cart call as a plain offer-id callback.
 */
package ph.com.talribex.gomo.ui.shop

class AddCartHandler(private val shopViewModel: ShopViewModel) : (String) -> Unit {
    override fun invoke(offerId: String) {
        shopViewModel.onAddCartWithOfferId(offerId)
    }
}
