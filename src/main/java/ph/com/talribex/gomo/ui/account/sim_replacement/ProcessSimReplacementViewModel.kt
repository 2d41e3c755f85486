/*
 * Runs the SIM swap request for the replacement screen and publishes its state through
 * swapSimReplacementResult. swapSim sets a loading state at once, then calls SimDomainManager in
 * viewModelScope and replaces that state with success or with the returned error. resetSwap
 * restores the initial state, in which success is null.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ph.com.talribex.model.sim.activation.response.SwapSimParams
import sim.SimDomainManager
import app.di.UserSession

class ProcessSimReplacementViewModel(private val simDomainManager: SimDomainManager) : ViewModel() {

    private val _swapSimReplacementResult = MutableLiveData(SwapSimReplacementResult())
    val swapSimReplacementResult: LiveData<SwapSimReplacementResult> = _swapSimReplacementResult

    /**
     * LiveData replays its last value to new observers, so resetting keeps a finished result from
     * being handled again.
     */
    fun resetSwap() {
        _swapSimReplacementResult.value = SwapSimReplacementResult()
    }

    fun swapSim(msisdn: String, userIdentifier: String) {
        // Loading is set before the coroutine launches, so observers see it before the request
        // runs.
        _swapSimReplacementResult.value = SwapSimReplacementResult(loading = true)

        viewModelScope.launch {
            // userIdentifier is sent as otp_certificate. With no user or no subscriberId, target_id is sent
            // as an empty string.
            val swapSimResult = simDomainManager.swapSim(
                SwapSimParams(
                    msisdn = msisdn,
                    otp_certificate = userIdentifier,
                    target_id = UserSession.user?.subscriberId.orEmpty()
                )
            )

            val error = swapSimResult.error
            // A null error counts as success, and no other field of the response is checked.
            if (error == null) {
                _swapSimReplacementResult.value = SwapSimReplacementResult(success = true)
            } else {
                _swapSimReplacementResult.value = SwapSimReplacementResult(success = false, error = error)
            }
        }
    }
}
