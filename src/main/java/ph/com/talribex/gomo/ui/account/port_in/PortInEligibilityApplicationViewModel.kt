/*
 * Submits a port-in eligibility application built from a PortInSummary and publishes its progress
 * and result as a state stream. The request maps the summary's number, email, usc and personal
 * details into PortInEligibilityApplicationParams. On success the response's port_in_code is
 * stored, and on failure the error is stored. resetPortInEligibilityApplicationState restores the
 * defaults.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ph.com.talribex.model.porting.domain.PortInSummary
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationParams
import ph.com.talribex.model.porting.response.UserInfo
import app.porting.data.PortInRepository

class PortInEligibilityApplicationViewModel(private val portingDomainManager: PortInRepository) :
    ViewModel() {

    private val _portInEligibilityApplicationState =
        MutableStateFlow(PortInEligibilityApplicationUiState(loading = false))
    val portInEligibilityApplicationState = _portInEligibilityApplicationState.asStateFlow()

    fun requestPortInEligibilityApplication(
        portInSummary: PortInSummary,
    ) {
        // Only loading changes here, so an earlier portInCode or error stays visible while the new
        // request runs.
        _portInEligibilityApplicationState.value = _portInEligibilityApplicationState.value.copy(
            loading = true
        )
        viewModelScope.launch {
            // A missing userIdentify is sent as an empty otp_certificate rather than stopping the
            // request.
            val eligibilityApplicationResult = portingDomainManager.submitEligibilityApplication(
                PortInEligibilityApplicationParams(
                    otp_certificate = portInSummary.userIdentify ?: "",
                    usc = portInSummary.usc,
                    msisdn = portInSummary.number,
                    email = portInSummary.email,
                    user_info = UserInfo(
                        first_name = portInSummary.firstName,
                        last_name = portInSummary.lastName,
                        gender = portInSummary.gender,
                        birthday = portInSummary.birthday,
                    )
                )
            )
            val error = eligibilityApplicationResult.error
            // Unlike the initiate flow, neither branch clears the other field. For example, a
            // failure followed by a successful retry leaves both error and portInCode set, and
            // only the reset method clears both.
            if (error == null) {
                _portInEligibilityApplicationState.value =
                    _portInEligibilityApplicationState.value.copy(
                        loading = false,
                        portInCode = eligibilityApplicationResult.value.port_in_code
                    )
            } else {
                _portInEligibilityApplicationState.value =
                    _portInEligibilityApplicationState.value.copy(loading = false, error = error)
            }
        }
    }

    fun resetPortInEligibilityApplicationState() {
        _portInEligibilityApplicationState.value =
            PortInEligibilityApplicationUiState()
    }
}
