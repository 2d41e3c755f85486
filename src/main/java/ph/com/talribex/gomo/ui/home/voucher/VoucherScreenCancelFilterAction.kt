/*
 * Wraps closeBottomSheetAndCancelSelectedFilter as a no-argument callback that forwards the stored
 * view model, coroutine scope and bottom sheet state every time it runs.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class VoucherScreenCancelFilterAction(
    private val voucherViewModel: VoucherViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        closeBottomSheetAndCancelSelectedFilter(voucherViewModel, scope, modalBottomSheetState)
    }
}
