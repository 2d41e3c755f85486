package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
internal class SheetCloseAndNotify(
    private val onCreateOrderFinishListener: () -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    /**
     * Must run in a coroutine. If the close throws, including on cancellation, the listener is not
     * called.
     */
    suspend operator fun invoke() {
        // Waits until the sheet is closed before notifying the listener
        closeBottomSheetSynchronously(modalBottomSheetState)
        onCreateOrderFinishListener()
    }
}
