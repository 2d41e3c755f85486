/*
 * Sends a port-in initiation request for a number and publishes its progress as an
 * InitiatePortingUiState stream. requestInitiatePortIn sets loading, calls the repository's
 * initiatePortIn in the view-model scope, then records either success or the returned error.
 * resetInitiatePortingState returns the stream to its defaults.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ph.com.talribex.model.porting.response.InitiatePortInParams
import ph.com.talribex.model.porting.response.PortInData
import app.porting.data.PortInRepository
import app.di.UserSession

class InitiatePortingViewModel(private val portingDomainManager: PortInRepository) : ViewModel() {

    private val _initiatePortingState = MutableStateFlow(InitiatePortingUiState(loading = false))
    val initiatePortingState = _initiatePortingState.asStateFlow()

    fun requestInitiatePortIn(msisdn: String) {
        // Only the loading flag changes; the previous success and error stay until the result arrives
        _initiatePortingState.value =
            _initiatePortingState.value.copy(loading = true)
        // Repeated calls are not cancelled; each starts its own request, and whichever finishes
        // last sets the final state.
        viewModelScope.launch {
            val initiatePortInResult = portingDomainManager.initiatePortIn(
                InitiatePortInParams(
                    target_id = UserSession.user?.subscriberId ?: "",
                    port_in_data = PortInData(
                        port_in_external_id = msisdn
                    )
                ),
            )
            val error = initiatePortInResult.error
            // Each branch clears the other field, so success and error are never both set after
            // repeated calls.
            if (error == null) {
                _initiatePortingState.value =
                    _initiatePortingState.value.copy(loading = false, success = true, error = null)
            } else {
                _initiatePortingState.value =
                    _initiatePortingState.value.copy(loading = false, success = false, error = error)
            }
        }
    }

    fun resetInitiatePortingState() {
        // Putting success back to null lets a screen tell "no result yet" apart from a failure
        // (false).
        _initiatePortingState.value = InitiatePortingUiState()
    }
}
