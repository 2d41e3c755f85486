/*
 * Keys each offer by its offerID and ignores the position index.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import app.offer.DacOfferItemState

private object DacOfferKeyLambda : (Int, DacOfferItemState) -> Any {
    override fun invoke(index: Int, item: DacOfferItemState) = item.offerItem.offerID
}
