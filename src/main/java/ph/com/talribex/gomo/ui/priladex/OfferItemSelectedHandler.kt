/*
 * Routes a tap on an offer. It records the offer's ID in the shared state, makes the offer the
 * view model's current gift selection, and then picks a follow-up by offer kind. Voucher, content
 * and roaming offers open a detail view through the given callback. Call-and-text and data-only
 * offers open the bottom sheet.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isPriladexCallAndText
import ph.com.talribex.model.offers.domain.isPriladexContentOffer
import ph.com.talribex.model.offers.domain.isPriladexDataOnly
import ph.com.talribex.model.offers.domain.isPriladexRoaming
import ph.com.talribex.model.offers.domain.isPriladexVoucher

class OfferItemSelectedHandler(
  private val priladexViewModel: PriladexViewModel,
  private val onShowDetailClick: () -> Unit,
  private val checkOfferItemId: MutableState<String>,
  private val scope: CoroutineScope,
  private val modelBottomSheetState: ModalBottomSheetState
) : (OfferItem) -> Unit {
  override fun invoke(offerItem: OfferItem) {
    checkOfferItemId.value = offerItem.offerID
    priladexViewModel.updateCurrentSelectGiftOffer(offerItem)
    // The branches are checked in order, so an offer matching both groups takes the detail path.
    when {
      offerItem.isPriladexVoucher || offerItem.isPriladexContentOffer
        || offerItem.isPriladexRoaming -> {
        onShowDetailClick()
      }

      offerItem.isPriladexCallAndText || offerItem.isPriladexDataOnly -> {
        showBottomSheet(scope, modelBottomSheetState)
      }

      else -> {}
    }
  }
}
