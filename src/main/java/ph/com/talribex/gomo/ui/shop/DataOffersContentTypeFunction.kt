/*
 * Maps a lazy-list index to the content type of the item at that index.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.OfferCart

class DataOffersContentTypeFunction(
  private val contentType: (OfferCart) -> Any?,
  private val items: List<OfferCart>
) : (Int) -> Any? {
  override fun invoke(it: Int) = contentType(items[it])
}
