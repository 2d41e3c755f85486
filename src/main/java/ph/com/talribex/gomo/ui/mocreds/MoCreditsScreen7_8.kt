/*
 * Ends the offer-list guide when called. It records the guide as done, shows the bottom navigation
 * bar again and closes the bottom sheet using the captured scope and state.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import app.offer.DacOfferItemState
import app.offer.FilterAction

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class MoCreditsScreen7_8(
    private val moCredsViewModel: MoCredsViewModel,
    private val scope: CoroutineScope,
    private val bottomSheetType: MutableState<FilterAction>,
    private val currentSelectedOffer: MutableState<DacOfferItemState?>,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        // Sets offerCurrentVersion to 1 and persists it, so the finished guide is stored across
        // launches.
        this.moCredsViewModel.updateOfferListGuideFlag()
        this.moCredsViewModel.onBottomNavStateChange(true)
        closeBottomSheet(this.moCredsViewModel, this.scope, this.bottomSheetType, this.currentSelectedOffer, this.modalBottomSheetState)
    }
}
