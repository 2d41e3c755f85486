/*
 * Given a chosen type name, stores it, switches the ID upload sheet to SELECT_FROM and shows the
 * sheet on the given scope.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SelectFromHandler(
    private val currentChooseTypeNameState: MutableState<String>,
    private val bottomSheetTypeState: MutableState<IDUploadBottomSheetType>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : (String) -> Unit {

    override fun invoke(chooseType: String) {
        // The name and type are set before showing, so the sheet opens already on SELECT_FROM for
        // this choice.
        setCurrentChooseTypeName(currentChooseTypeNameState, chooseType)
        setBottomSheetType(bottomSheetTypeState, IDUploadBottomSheetType.SELECT_FROM)
        showBottomSheet(scope, modalBottomSheetState)
    }

}
