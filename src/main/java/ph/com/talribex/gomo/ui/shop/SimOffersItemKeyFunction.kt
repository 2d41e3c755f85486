/*
 * Turns a key lambda that takes an item into one that takes an index, applying it to items[index];
 * an index outside the list throws.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

class SimOffersItemKeyFunction(
    private val key: (OfferCart) -> Any,
    private val items: List<OfferCart>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
