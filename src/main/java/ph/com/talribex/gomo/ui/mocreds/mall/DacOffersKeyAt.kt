/*
 * Turns an index-and-item key function into an index-only key by reading items[index].
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import app.offer.DacOfferItemState

private class DacOffersKeyAt(
    private val key: (Int, DacOfferItemState) -> Any,
    private val items: List<DacOfferItemState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
