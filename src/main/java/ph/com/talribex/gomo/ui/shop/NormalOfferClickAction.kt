/*
 * Wraps an add-to-cart callback as a no-argument click action that passes along the offer's ID.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.model.offers.domain.OfferItem

private class NormalOfferClickAction(
    private val onAddCartClick: (String) -> Unit,
    private val offerItem: OfferItem,
) : () -> Unit {
    override fun invoke() {
        onAddCartClick(offerItem.offerID)
    }
}
