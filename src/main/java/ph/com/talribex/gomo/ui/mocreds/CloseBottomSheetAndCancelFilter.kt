/*
 * A no-argument callback that closes the modal bottom sheet and cancels the selected filter. It
 * delegates to closeBottomSheetAndCancelSelectedFilter with its captured view model, coroutine
 * scope, Compose state and sheet state.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.offer.DacOfferItemState
import app.offer.FilterAction
import kotlinx.coroutines.CoroutineScope

internal class CloseBottomSheetAndCancelFilter(
    private val moCredsViewModel: MoCredsViewModel,
    private val scope: CoroutineScope,
    private val bottomSheetType: MutableState<FilterAction>,
    private val currentSelectedOffer: MutableState<DacOfferItemState?>,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The arguments follow this function's own order, which differs from the constructor's
        // order.
        closeBottomSheetAndCancelSelectedFilter(
            moCredsViewModel,
            scope,
            bottomSheetType,
            currentSelectedOffer,
            modalBottomSheetState
        )
    }
}
