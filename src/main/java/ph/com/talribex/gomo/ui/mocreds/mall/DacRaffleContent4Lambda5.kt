/*
 * Keys each offer by offerItem.offerID and ignores the index, so a key follows its offer when
 * items reorder.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import app.offer.DacOfferItemState

@Suppress("FunctionName", "ktlint")
internal class OfferItemKey : Function2<Int,DacOfferItemState,Any?> {
  override operator fun invoke(index: Int, item: DacOfferItemState) : Any? {
      return item.offerItem.offerID
  }
}
