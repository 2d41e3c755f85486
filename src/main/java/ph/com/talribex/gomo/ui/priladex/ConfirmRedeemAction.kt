/*
 * Handles the claim confirmation. It first closes the bottom sheet, then reads the currently
 * selected offer and asks the view model to redeem that one offer ID.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.model.offers.domain.OfferItem
import kotlin.collections.listOf

internal class ConfirmRedeemAction(
  private val priladexViewModel: PriladexViewModel,
  private val scope: CoroutineScope,
  private val modelBottomSheetState: ModalBottomSheetState,
  private val currentSelectOffer: State<OfferItem?>
) : Function0<Unit> {
  override fun invoke() {
    closeBottomSheet(scope, modelBottomSheetState)
    val offerItem = currentSelectOffer.value
    // A null selection or null ID becomes an empty string, so redeemReward still receives a
    // one-element list.
    val offerId = offerItem?.offerID.orEmpty()
    priladexViewModel.redeemReward(listOf(offerId))
  }
}
