/*
 * Gives a content type for each grid index; every index yields null.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import app.offer.DacOfferItemState

private class DacOffersContentType(
    private val items: List<DacOfferItemState>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
