/*
 * Advances the offer-list guide to the next registered step; the Int argument is ignored. It scans
 * guideCaseState.itemsById forward from the step after selectedIndex. It opens the bottom sheet
 * when moving from step 2 to step 3 or 4, and finishes the guide once the index reaches 5.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import app.offer.DacOfferItemState
import app.offer.FilterAction

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class MoCreditsScreen7_9(
    private val moCredsViewModel: MoCredsViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val bottomSheetType: MutableState<FilterAction>,
    private val currentSelectedOffer: MutableState<DacOfferItemState?>
) : (Int) -> Unit {

    override fun invoke(num: Int) {
        // Example: with selectedIndex 1 and items registered only at 3 and 4, i goes 2 to 3 and
        // stops. If no item is found, the loop stops at 5.
        var i = this.moCredsViewModel.guideCaseState.selectedIndex + 1
        // Skip guide steps that have nothing to show
        while (this.moCredsViewModel.guideCaseState.itemsById[i] == null && i < 5) {
            i++
        }
        // This is checked before onGuideStepIncrease, which delays this same 2-to-3-or-4 move by
        // 300 ms, so the sheet starts opening before the highlight moves.
        if (this.moCredsViewModel.guideCaseState.selectedIndex == 2 && (i == 3 || i == 4)) {
            showBottomSheet(this.moCredsViewModel, this.scope, this.modalBottomSheetState)
        }
        this.moCredsViewModel.onGuideStepIncrease(i)
        // selectedIndex is read again after the update. After a delayed 2-to-3-or-4 move it is
        // still 2 here, so the guide only finishes on a move made immediately.
        if (this.moCredsViewModel.guideCaseState.selectedIndex >= 5) {
            this.moCredsViewModel.updateOfferListGuideFlag()
            this.moCredsViewModel.onBottomNavStateChange(true)
            closeBottomSheet(this.moCredsViewModel, this.scope, this.bottomSheetType, this.currentSelectedOffer, this.modalBottomSheetState)
        }
    }
}
