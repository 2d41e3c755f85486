/*
 * Reports a null content type for every grid index, after reading that index's item.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

private class ItemsIndexedContentType(
    private val items: List<OfferCart>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        null.also { items[index] }
}
