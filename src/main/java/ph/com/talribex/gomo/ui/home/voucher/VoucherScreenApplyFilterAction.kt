/*
 * Adapts closeBottomSheetAndApplyFilter into a no-argument callback that passes on the stored view
 * model, coroutine scope and bottom sheet state on each call.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class VoucherScreenApplyFilterAction(
    private val voucherViewModel: VoucherViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        closeBottomSheetAndApplyFilter(voucherViewModel, scope, modalBottomSheetState)
    }
}
