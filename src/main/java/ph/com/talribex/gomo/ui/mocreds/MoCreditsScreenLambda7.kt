/*
 * Hides the given ModalBottomSheetState, suspending until hide() returns, so invoke must run
 * inside a coroutine.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ModalBottomSheetState

class MoCreditsScreenLambda7(val modalBottomSheetState: ModalBottomSheetState) {
    suspend fun invoke() {
        modalBottomSheetState.hide()
    }
}
