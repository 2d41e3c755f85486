/*
 * Turns a content-type lambda that takes an item into one that takes an index, by looking the item
 * up in a fixed list.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

class SimOffersContentTypeFunction(
    private val contentType: (OfferCart) -> Any?,
    private val items: List<OfferCart>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
