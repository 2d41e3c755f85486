/*
 * A one-argument callback for a clicked offer id. It hands that id to the package-level
 * clickDacOfferItem function. Along with the id, it passes the view model, voucher click listener,
 * selected-offer and sheet-type Compose state, coroutine scope and bottom sheet state captured at
 * construction.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.offer.DacOfferItemState
import app.offer.FilterAction
import kotlinx.coroutines.CoroutineScope

internal class ClickDacOfferItem(
    private val moCredsViewModel: MoCredsViewModel,
    private val onVoucherItemClickListener: (offerId: String) -> Unit,
    private val currentSelectedOffer: MutableState<DacOfferItemState?>,
    private val bottomSheetType: MutableState<FilterAction>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (String) -> Unit {
    override fun invoke(offerId: String) {
        clickDacOfferItem(
            moCredsViewModel,
            onVoucherItemClickListener,
            currentSelectedOffer,
            bottomSheetType,
            scope,
            modalBottomSheetState,
            offerId
        )
    }
}
