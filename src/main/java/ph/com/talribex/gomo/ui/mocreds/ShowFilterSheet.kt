/*
 * Opens the sheet in filter mode. It sets the shared sheet type before showing the sheet, so
 * content that reads that state, such as `BottomSheetContentHost`, sees `FILTER` when the sheet
 * appears.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.offer.FilterAction
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
internal class ShowFilterSheet(
    private val bottomSheetTypeDelegate: MutableState<FilterAction>,
    private val moCredsViewModel: MoCredsViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    /**
     * The order matters: if the type were set after `showBottomSheet`, the sheet could first
     * appear with whatever type was set before.
     */
    override fun invoke() {
        bottomSheetTypeDelegate.value = FilterAction.FILTER
        showBottomSheet(moCredsViewModel, scope, modalBottomSheetState)
    }
}
