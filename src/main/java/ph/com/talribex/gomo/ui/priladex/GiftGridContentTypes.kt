/*
 * Returns null as the content type for every index, although reading items[index] still throws
 * when the index is out of range.
 */
package ph.com.talribex.gomo.ui.priladex

import ph.com.talribex.model.offers.domain.OfferItem

class GiftGridContentTypes(private val items: List<OfferItem>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
