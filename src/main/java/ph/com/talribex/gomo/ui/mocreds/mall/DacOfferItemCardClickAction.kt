/*
 * Builds a card click handler that, for offers without a details view, marks the item checked and
 * then reports its offer ID to onItemClick.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import app.offer.DacOfferItemState
import ph.com.talribex.model.offers.domain.shouldShowDetails

class DacOfferItemCardClickAction(
    private val dacOfferItem: DacOfferItemState,
    private val onItemClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!dacOfferItem.offerItem.shouldShowDetails) {
            dacOfferItem.setChecked(true)
        }
        onItemClick(dacOfferItem.offerItem.offerID)
    }
}
