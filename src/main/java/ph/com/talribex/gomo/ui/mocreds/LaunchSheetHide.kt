/*
 * `ModalBottomSheetState.hide()` is a suspend function that animates the sheet closed. Launching
 * it in the given scope lets plain click handlers call it.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
internal class LaunchSheetHide(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    /**
     * Returns without waiting for the hide animation to finish.
     */
    operator fun invoke() {
        scope.launch { modalBottomSheetState.hide() }
    }
}
