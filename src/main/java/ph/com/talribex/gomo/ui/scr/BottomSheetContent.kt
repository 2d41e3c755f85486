/*
 * Renders the body of a modal bottom sheet that edits one PersonalInfo field at a time, picking
 * the birthday, gender or suffix chooser from the shared sheet-type state. Each chooser starts
 * from the field's current value. Its hide callback writes the pick back into personInfo, calls
 * closeBottomSheet with the held scope and sheet state, and clears showBottomSheetState. These are
 * the same objects ScreenContent sets when a field is tapped, so both classes must be built from
 * shared instances.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import kotlin.jvm.internal.Ref
import ph.com.talribex.gomo.ui.bottom_choose.CommonBottomChooseBirthdayScreen
import ph.com.talribex.gomo.ui.bottom_choose.CommonBottomChooseGenderScreen
import ph.com.talribex.gomo.ui.common.account.CommonBottomChooseSuffixScreen
import ph.com.talribex.gomo.ui.common.account.toSuffix
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.gomo.ui.sim.fill_application_form.toGender

class BottomSheetContent(
    private val personInfo: PersonalInfo,
    private val showBottomSheetType: MutableState<PersonalInfoBottomSheetType>,
    private val showBirthdayDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val showBottomSheetState: MutableState<Boolean>
) {

    @Composable
    fun ColumnScope.Content() {
        // Any other type value renders nothing, leaving the sheet body empty.
        when (showBottomSheetType.value) {
            PersonalInfoBottomSheetType.BIRTHDAY -> {
                // Only this branch also resets the birthday dialog flag. The flag is read through
                // the Ref's element when the callback runs, so it reaches whichever state the ref
                // holds at that moment.
                CommonBottomChooseBirthdayScreen(
                    currentSelected = personInfo.birthdayField?.time,
                    requestToHide = { birthdayInTimeMilliSecond ->
                        personInfo.birthdayField = birthdayInTimeMilliSecond
                        showBirthdayDialog.element.value = false
                        closeBottomSheet(scope, modalBottomSheetState)
                        showBottomSheetState.value = false
                    })
            }
            PersonalInfoBottomSheetType.GENDER -> {
                CommonBottomChooseGenderScreen(
                    currentSelected = personInfo.genderField?.text,
                    requestToHide = { selectedGenderValue ->
                        personInfo.genderField = selectedGenderValue.toGender()
                        closeBottomSheet(scope, modalBottomSheetState)
                        showBottomSheetState.value = false
                    })
            }
            // A null pick from the suffix chooser stays null and clears the stored suffix instead
            // of being converted.
            PersonalInfoBottomSheetType.SUFFIX -> {
                CommonBottomChooseSuffixScreen(
                    currentSelected = personInfo.suffixField?.text,
                    requestToHide = { selectedSuffixValue ->
                        personInfo.suffixField = selectedSuffixValue?.toSuffix()
                        closeBottomSheet(scope, modalBottomSheetState)
                        showBottomSheetState.value = false
                    })
            }
            else -> {

            }
        }
    }
}
