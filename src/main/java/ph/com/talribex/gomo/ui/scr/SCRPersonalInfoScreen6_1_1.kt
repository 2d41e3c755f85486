/*
 * Date-picked callback for the birthday field. It stores the chosen date in the shared personal
 * info, closes the modal bottom sheet through closeBottomSheet with the given scope, and clears
 * the sheet-visibility flag. It then raises the birthday dialog flag when
 * checkBirthdayBeforeEighteen returns false.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo

@OptIn(ExperimentalMaterialApi::class)
class SCRPersonalInfoScreen6_1_1(
    private val personInfo: PersonalInfo,
    private val showBirthdayDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val showBottomSheetDelegate: MutableState<Boolean>
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        personInfo.birthdayField = date
        closeBottomSheet(scope, modalBottomSheetState)
        showBottomSheetDelegate.value = false
        // The result is compared with == false, so a null result leaves the dialog hidden.
        if (checkBirthdayBeforeEighteen(personInfo.birthdayField) == false) {
            showBirthdayDialog.element.value = true
        }
    }
}
