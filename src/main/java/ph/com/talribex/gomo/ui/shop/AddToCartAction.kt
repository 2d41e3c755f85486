/*
 * A no-argument callable that passes its offer's ID to the add-to-cart callback when invoked.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.model.offers.domain.OfferItem

class AddToCartAction(private val onAddCartClick: (String) -> Unit, private val offerItem: OfferItem) : Function0<Unit> {
    override fun invoke() {
        onAddCartClick.invoke(offerItem.offerID)
    }
}
