/*
 * Turns a key function of (index, item) into an index-only key lookup by fetching items[index]
 * before calling it.
 */
package ph.com.talribex.gomo.ui.priladex

import ph.com.talribex.model.offers.domain.OfferItem

class GiftGridItemKeys(private val key: (Int , OfferItem) -> (Any), private val items: List<OfferItem>) : (Int) -> (Any) {
    override fun invoke(index: Int): Any {
        return key(index , items[index])
    }
}
