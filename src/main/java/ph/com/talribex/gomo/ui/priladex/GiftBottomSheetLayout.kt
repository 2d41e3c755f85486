/*
 * Fills the gift bottom sheet with the selected offer's name and a claim action. The view model,
 * scope and sheet state are only passed through to ConfirmRedeemAction.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.model.offers.domain.OfferItem

internal class GiftBottomSheetLayout(
  private val currentSelectOffer: State<OfferItem?>,
  private val priladexViewModel: PriladexViewModel,
  private val scope: CoroutineScope,
  private val modelBottomSheetState: ModalBottomSheetState
) {
  @Composable
  operator fun invoke(columnScope: ColumnScope) {
    // This is read during composition, so the sheet tracks the current selection; a null selection
    // shows an empty name.
    val offerItem = currentSelectOffer.value
    GiftBottomSheetContent(
      offerName = offerItem?.name.orEmpty(),
      onClickClaimListener = ConfirmRedeemAction(priladexViewModel, scope, modelBottomSheetState, currentSelectOffer)
    )
  }
}
