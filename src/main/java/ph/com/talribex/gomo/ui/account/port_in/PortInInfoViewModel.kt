/*
 * Fetches port-in information for a number and publishes it as a PortInStatusUiState stream.
 * requestPortInInfo replaces the whole state with a fresh loading state, calls getPortInInfo, then
 * fills in either portInInfo or the error. portInCode is optional and is forwarded as null when it
 * is omitted.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ph.com.talribex.model.porting.response.GetPortInInfoParams
import app.porting.data.PortInRepository

class PortInInfoViewModel(private val portingDomainManager: PortInRepository) : ViewModel() {

    private val _portInStatusState = MutableStateFlow(PortInStatusUiState(loading = false))
    val portInStatusState = _portInStatusState.asStateFlow()

    fun requestPortInInfo(
        msisdn: String,
        userIdentity: String,
        portInCode: String? = null
    ) {
        // Building a new state instead of copying drops any portInInfo or error from an earlier
        // call, so stale results never show while loading.
        _portInStatusState.value = PortInStatusUiState(loading = true)
        viewModelScope.launch {
            val portInInfoResult = portingDomainManager.getPortInInfo(
                GetPortInInfoParams(
                    msisdn = msisdn,
                    otp_certificate = userIdentity,
                    port_in_code = portInCode
                )
            )
            val error = portInInfoResult.error
            if (error == null) {
                _portInStatusState.value =
                    _portInStatusState.value.copy(loading = false, portInInfo = portInInfoResult.value)
            } else {
                _portInStatusState.value =
                    _portInStatusState.value.copy(loading = false, error = error)
            }
        }
    }

    fun resetPortInfoState() {
        // Clears loading, info and error together, back to the defaults.
        _portInStatusState.value = PortInStatusUiState()
    }
}
