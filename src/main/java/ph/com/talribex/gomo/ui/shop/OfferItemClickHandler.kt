/*
 * Routes an offer click by roaming status. A roaming offer passes only its offerID to
 * onRoamingOfferItemClick, and any other offer passes the whole OfferItem to onDataOfferItemClick.
 */
package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isRoaming

class OfferItemClickHandler(
  private val onRoamingOfferItemClick: (String) -> Unit,
  private val onDataOfferItemClick: (OfferItem) -> Unit
) : (OfferItem) -> Unit {

  override fun invoke(offerItem: OfferItem) {
    if (offerItem.isRoaming) {
      onRoamingOfferItemClick(offerItem.offerID)
    } else {
      onDataOfferItemClick(offerItem)
    }
  }
}
