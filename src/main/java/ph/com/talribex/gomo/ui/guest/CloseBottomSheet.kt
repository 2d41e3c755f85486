/*
 * Wraps closeBottomSheetAndCancelSelectedFilter as a no-argument callback that can be passed as a
 * plain lambda. The view model, coroutine scope and sheet state it needs are captured at
 * construction.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel

internal class CloseBottomSheet(
    private val moCredsViewModel: MoCredsViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        closeBottomSheetAndCancelSelectedFilter(
            moCredsViewModel = moCredsViewModel,
            scope = scope,
            modalBottomSheetState = modalBottomSheetState
        )
    }
}
