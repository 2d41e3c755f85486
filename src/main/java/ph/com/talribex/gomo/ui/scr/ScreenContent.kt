/*
 * Connects the personal-info form view to the bottom sheet. Form data, UI info, and the navigation
 * and policy click listeners go to ContentView unchanged. Gender, birthday and suffix taps become
 * sheet openings by writing into the same type, visibility and sheet-state objects that
 * BottomSheetContent reads and clears, which is how the tapped field reaches the sheet.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo

class ScreenContent(
    private val personInfo: PersonalInfo,
    private val scrUiInfo: SCRUIInfo,
    private val showBirthdayDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val showGotoReview: Boolean,
    // click listeners
    private val onNextClickListener: () -> Unit,
    private val onGotoReviewClickListener: () -> Unit,
    private val onSIMRegistrationClickListener: () -> Unit,
    private val onDataPrivacyClickListener: () -> Unit,
    private val onPrivacyPolicyClickListener: () -> Unit,
    //-- click listener
    private val showBottomSheetType: MutableState<PersonalInfoBottomSheetType>,
    private val showBottomSheetState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {

    @Composable
    fun Content() {
        // showBirthdayDialog.element is read once per composition, so ContentView gets the state
        // the ref holds at that moment, not any later replacement.
        ContentView(
            personInfo = personInfo,
            scrUiInfo = scrUiInfo,
            showBirthdayDialog = showBirthdayDialog.element,
            showGotoReview = showGotoReview,
            onNextClickListener = onNextClickListener,
            onGotoReviewClickListener = onGotoReviewClickListener,
            onGenderClickListener = { gender ->
                showBottomSheetType.value = PersonalInfoBottomSheetType.GENDER
                showBottomSheetState.value = true
                showBottomSheet(scope, modalBottomSheetState)
            },
            onBirthdayClickListener = { date ->
                showBottomSheetType.value = PersonalInfoBottomSheetType.BIRTHDAY
                showBottomSheetState.value = true
                showBottomSheet(scope, modalBottomSheetState)
            },
            onSuffixClickListener = { suffix ->
                showBottomSheetType.value = PersonalInfoBottomSheetType.SUFFIX
                showBottomSheetState.value = true
                showBottomSheet(scope, modalBottomSheetState)
            },
            onSIMRegistrationClickListener = onSIMRegistrationClickListener,
            onDataPrivacyClickListener = onDataPrivacyClickListener,
            onPrivacyPolicyClickListener = onPrivacyPolicyClickListener
        )
    }
}
