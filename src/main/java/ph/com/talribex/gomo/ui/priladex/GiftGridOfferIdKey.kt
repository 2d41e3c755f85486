/*
 * Keys each grid item by its offerID alone, so the key follows the item rather than its position.
 */
package ph.com.talribex.gomo.ui.priladex

import ph.com.talribex.model.offers.domain.OfferItem

object GiftGridOfferIdKey :  (Int, OfferItem) -> Any {
    override fun invoke(index: Int, item: OfferItem): Any {
        return item.offerID
    }
}
