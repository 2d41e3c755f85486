/*
 * Packages showBottomSheet with its coroutine scope and sheet state as a no-argument callback for
 * the content's open-sheet action.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class OpenBottomSheet(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        showBottomSheet(scope, modalBottomSheetState)
    }
}
