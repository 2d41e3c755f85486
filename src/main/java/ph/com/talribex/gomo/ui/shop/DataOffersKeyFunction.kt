/*
 * Maps a lazy-list index to the key of the item at that index.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

class DataOffersKeyFunction(
  private val key: (OfferCart) -> Any,
  private val items: List<OfferCart>
) : (Int) -> Any {
  override fun invoke(it: Int) = key(items[it])
}
