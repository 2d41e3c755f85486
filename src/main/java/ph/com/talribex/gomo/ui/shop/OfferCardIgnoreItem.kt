/*
 * Item callback that accepts an OfferItem and does nothing with it.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.model.offers.domain.OfferItem

private object OfferCardIgnoreItem : (OfferItem) -> Unit {
    override fun invoke(item: OfferItem) {
        // Ignored
    }
}
