/*
 * Switches the ID upload bottom sheet to its NATIONALITY content and shows it on the given scope;
 * it takes no input.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ShowNationalitySheet(
    private val bottomSheetTypeState: MutableState<IDUploadBottomSheetType>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        // Set before showing so the sheet opens on NATIONALITY rather than the previous type.
        setBottomSheetType(bottomSheetTypeState, IDUploadBottomSheetType.NATIONALITY)
        showBottomSheet(scope, modalBottomSheetState)
    }

}
