/*
 * Lets a non-suspending caller close the sheet and then notify the listener. It starts the
 * suspending `SheetCloseAndNotify` in the given scope.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
internal class LaunchSheetCloseAndNotify(
    private val scope: CoroutineScope,
    private val onCreateOrderFinishListener: () -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    /**
     * Returns as soon as the coroutine is launched. The listener runs later, after the sheet has
     * closed, and not at all if the scope is cancelled first.
     */
    operator fun invoke() {
        scope.launch {
            SheetCloseAndNotify(onCreateOrderFinishListener, modalBottomSheetState).invoke()
        }
    }
}
