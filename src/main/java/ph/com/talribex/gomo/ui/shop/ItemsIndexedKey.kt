/*
 * Builds a lazy-grid item key by passing the index and its item to the supplied key function.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

private class ItemsIndexedKey(
    private val key: (Int, OfferCart) -> Any,
    private val items: List<OfferCart>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
