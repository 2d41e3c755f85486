/*
 * Keeps the state of a stepped registration flow: which step is shown, the personal info, home
 * address and ID upload forms, and the resubmit countdown. Each piece lives in a private mutable
 * holder and is exposed read-only through StateFlow, LiveData or Compose state, so screens observe
 * it and change it only through these methods. Step moves are computed by the current SCRUiState's
 * own next() and previous(), while the review shortcuts set a step directly. The ID upload form
 * can switch between a Philippine form and several foreigner forms, and uploadIDUploadType decides
 * when the entered data is kept and when it is rebuilt.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ph.com.talribex.gomo.ui.otp.OtpCountdownManager
import ph.com.talribex.gomo.ui.scr.model.ForeignerResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerStudentResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerTouristIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerWorkingResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.gomo.ui.scr.model.PersonsOfConcernIDUpload
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType
import ph.com.talribex.gomo.ui.scr.resource.registrationTypes
import ph.com.talribex.gomo.ui.scr.review.ScrSubmitStatus

class SCRViewModel(
    private val countdownManager: OtpCountdownManager
) : ViewModel() {
    private val _scrUiInfoState = MutableStateFlow(SCRUIInfo())
    val scrUiInfoState: StateFlow<SCRUIInfo> = _scrUiInfoState.asStateFlow()

    var isBackFromCreateAccount = false

    private val _showExitDialog = MutableLiveData(false)
    val showExitDialog: LiveData<Boolean> = _showExitDialog

    /**
     * Starts at None until initStep picks the first step; goReview reads isEdit from whatever step
     * is current.
     */
    private val _scrStepUiState: MutableStateFlow<SCRUiState> = MutableStateFlow(SCRUiState.None)
    val scrStepUiState = _scrStepUiState.asStateFlow()

    /**
     * Starts as the Philippine form; resetIdUploadStatus restores exactly this value.
     */
    private val _idUploadUiState = MutableStateFlow<IDUpload>(PHIDUpload.default())
    val idUploadUiState: StateFlow<IDUpload> = _idUploadUiState.asStateFlow()

    private val _personInfoUiState = MutableStateFlow(PersonalInfo.default())
    val personInfoUiState: StateFlow<PersonalInfo> = _personInfoUiState.asStateFlow()

    private val _homeAddressUiState = MutableStateFlow(HomeAddress.default())
    val homeAddressUiState: StateFlow<HomeAddress> = _homeAddressUiState.asStateFlow()

    var showUploadTipHelp = mutableStateOf(true)
    var isCurrentUserRegistered = mutableStateOf(false)

    val scrSubmitStatus = ScrSubmitStatus()

    fun updateScrUiInfo(scrUiInfo: SCRUIInfo) {
        _scrUiInfoState.value = scrUiInfo
    }

    fun updateShowExitDialog(show: Boolean) {
        _showExitDialog.value = show
    }

    fun initStep(isEdit: Boolean) {
        _scrStepUiState.value = SCRUiState.PersonalInfoStep(isEdit = isEdit)
    }

    fun updateUploadTipHelp(show: Boolean) {
        showUploadTipHelp.value = show
    }

    fun goReview() {
        // Keeps the isEdit flag of the step being left, so a flow started with initStep(true)
        // stays in edit mode on review.
        _scrStepUiState.value = SCRUiState.ReviewStep(_scrStepUiState.value.isEdit)
    }

    fun goPersonalFromReview() {
        // Steps opened from review are always in edit mode, whatever flag the flow began with.
        _scrStepUiState.value = SCRUiState.PersonalInfoStep(isEdit = true)
    }

    fun goHomeAddressFromReview() {
        _scrStepUiState.value = SCRUiState.HomeAddressStep(isEdit = true)
    }

    fun goIdUploadFromReview() {
        _scrStepUiState.value = SCRUiState.IDUploadStep(isEdit = true)
    }

    fun goPrev() {
        _scrStepUiState.value = _scrStepUiState.value.previous()
    }

    fun goNext() {
        _scrStepUiState.value = _scrStepUiState.value.next()
    }

    fun resetPersonalInfoStatus() {
        _personInfoUiState.value = PersonalInfo.default()
    }

    fun updatePersonInfo() {
        _personInfoUiState.value = _personInfoUiState.value.copy()
    }

    fun updatePersonInfo(personalInfo: PersonalInfo) {
        _personInfoUiState.value = personalInfo
    }

    fun resetHomeAddressStatus() {
        _homeAddressUiState.value = HomeAddress.default()
    }

    fun updateHomeAddress() {
        _homeAddressUiState.value = _homeAddressUiState.value.copy()
    }

    fun updateHomeAddress(homeAddress: HomeAddress) {
        _homeAddressUiState.value = homeAddress
    }

    fun updateIDUpload(nationality: String, registrationType: String) {
        // Keeps the current form subtype and its entered data, replacing only nationality and
        // registration type through the form's own copy.
        _idUploadUiState.value = _idUploadUiState.value.copy(nationality, registrationType)
    }

    fun resetIdUploadStatus() {
        _idUploadUiState.value = PHIDUpload.default()
    }

    fun removeCountdownTimer() {
        // Clears submit counts and timers on scrSubmitStatus before stopping the shared countdown,
        // so no stale timer text is left.
        scrSubmitStatus.resetScrSubmitTimes()
        scrSubmitStatus.resetScrSubmitCountdownTimers()
        countdownManager.removeCountdownTimer()
    }

    fun startResubmitCountdown(countdownTime: Long) {
        // Each tick writes the timer text into scrSubmitStatus; when the countdown ends the text
        // is set to an empty string.
        countdownManager.startResendScrCountdown(
            startTime = countdownTime,
            onFinishCountdown = {
                scrSubmitStatus.setScrResubmitCountdownTimer("")
            }, onCallbackTime = { timer ->
                scrSubmitStatus.setScrResubmitCountdownTimer(timer)
            }
        )
    }

    /**
     * Rebuilds the form only when the kind of form must change. For example, going from
     * Philippines to "Japan" with the tourist type yields
     * ForeignerTouristIDUpload.default("Japan"), but staying foreign with the same type copies the
     * current form and keeps its data.
     */
    fun uploadIDUploadType(nationality: String, registrationType: String) {
        _idUploadUiState.value =
            if (nationality == "Philippines") {
                // Coming from another nationality, the Philippine form always restarts as a SIM
                // owner, and the passed registrationType is ignored.
                if (_idUploadUiState.value.nationality != nationality) {
                    PHIDUpload.default(RegistrationType.PH_SIM_OWNER.typeName)
                } else {
                    _idUploadUiState.value.copy(nationality, registrationType)
                }
            } else {
                // A foreign form is rebuilt when leaving the Philippine form or when the type
                // changes. A change of foreign country alone only copies.
                if (_idUploadUiState.value.nationality == "Philippines" || _idUploadUiState.value.registrationType != registrationType) {
                    when (registrationType) {
                        RegistrationType.FOREIGNER_TOURIST.typeName -> {
                            ForeignerTouristIDUpload.default(nationality)
                        }

                        RegistrationType.FOREIGNER_WORKING_RESIDENT.typeName -> {
                            ForeignerWorkingResidentIDUpload.default(nationality)
                        }

                        RegistrationType.FOREIGNER_STUDENT_RESIDENT.typeName -> {
                            ForeignerStudentResidentIDUpload.default(nationality)
                        }

                        RegistrationType.FOREIGNER_RESIDENT.typeName -> {
                            ForeignerResidentIDUpload.default(nationality)
                        }

                        RegistrationType.PERSONS_OF_CONCERN.typeName -> {
                            PersonsOfConcernIDUpload.default(nationality)
                        }

                        else -> {
                            // An unknown type string falls back to the tourist form.
                            ForeignerTouristIDUpload.default(nationality)
                        }
                    }
                } else {
                    _idUploadUiState.value.copy(nationality, registrationType)
                }
            }
    }

    /**
     * Filters registrationTypes, keeping its order, down to the two Philippine types or the five
     * foreigner types; a fresh list is built on every call.
     */
    fun updateRegistrationTypeItems(isPH: Boolean): List<String> {
        val items: MutableList<String> = mutableListOf()
        if (isPH) {
            registrationTypes.forEach {
                if (it == RegistrationType.PH_SIM_OWNER.typeName ||
                    it == RegistrationType.PH_PARENT_LEGAL_GUARDIAN.typeName
                ) {
                    items.add(it)
                }
            }
        } else {
            registrationTypes.forEach {
                if (it == RegistrationType.FOREIGNER_TOURIST.typeName ||
                    it == RegistrationType.FOREIGNER_RESIDENT.typeName ||
                    it == RegistrationType.FOREIGNER_STUDENT_RESIDENT.typeName ||
                    it == RegistrationType.FOREIGNER_WORKING_RESIDENT.typeName ||
                    it == RegistrationType.PERSONS_OF_CONCERN.typeName
                ) {
                    items.add(it)
                }
            }
        }
        return items
    }
}
