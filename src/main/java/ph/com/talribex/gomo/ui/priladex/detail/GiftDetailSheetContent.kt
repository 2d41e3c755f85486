/*
 * Fills the bottom sheet with the current offer's name and image, using empty strings while no
 * offer is loaded. The confirm callback first starts hiding the sheet and then asks the view model
 * to redeem a one-element list that holds the offer ID.
 */
package ph.com.talribex.gomo.ui.priladex.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.priladex.closeBottomSheet as hideBottomSheet
import ph.com.talribex.model.offers.domain.OfferItem

/** Bottom sheet content; on confirmation it hides the sheet and redeems the offer. */
@OptIn(ExperimentalMaterialApi::class)
internal class GiftDetailSheetContent(
  private val offerItemDelegate: State<OfferItem?>,
  private val priladexViewModel: PriladexViewModel,
  private val scope: CoroutineScope,
  private val modelBottomSheetState: ModalBottomSheetState,
) {

  @Composable
  operator fun ColumnScope.invoke() {
    GiftDetailBottomSheetContent(
        offerItemDelegate.value?.name ?: "",
        offerItemDelegate.value?.offerImage ?: "") {
          hideBottomSheet(scope, modelBottomSheetState)
          // The offer state is read again at click time. With no offer loaded, an empty-string ID
          // is sent for redemption.
          priladexViewModel.redeemReward(listOf<String>(offerItemDelegate.value?.offerID ?: ""))
        }
  }
}
