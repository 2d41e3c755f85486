/*
 * Forwards a clicked offer item unchanged to the wrapped onItemClick callback.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.model.offers.domain.OfferItem

internal class OfferGridItemClick(
    private val onItemClick: (OfferItem) -> Unit,
) : (OfferItem) -> Unit {
    override fun invoke(item: OfferItem) {
        onItemClick(item)
    }
}
