/*
 * Wraps the filter-apply step as a no-argument callback object, so it can be passed wherever a `()
 * -> Unit` is expected.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.offer.DacOfferItemState
import app.offer.FilterAction
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
internal class ApplyFilterAction(
    private val moCredsViewModel: MoCredsViewModel,
    private val scope: CoroutineScope,
    private val bottomSheetTypeDelegate: MutableState<FilterAction>,
    private val currentSelectedOfferDelegate: MutableState<DacOfferItemState?>,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    /**
     * Every call passes the five captured references, unchanged, to
     * `closeBottomSheetAndApplyFilter`.
     */
    override fun invoke() {
        closeBottomSheetAndApplyFilter(
            moCredsViewModel,
            scope,
            bottomSheetTypeDelegate,
            currentSelectedOfferDelegate,
            modalBottomSheetState,
        )
    }
}
