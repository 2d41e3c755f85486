/*
 * Drives the update-email OTP screen. It asks SimDomainManager to create an OTP for a phone number
 * and keeps the returned id. Create and verify results go out through StateFlows that the UI
 * collects. A successful create chains into getOtpCode, which fetches the code into a LiveData
 * only when DebugFlags.DEBUG_LOG is set. The resend countdown takes its length from
 * otpConfigUiState and writes its text into otpStatus. Result flags stay set until the matching
 * reset method is called.
 */
package ph.com.talribex.gomo.ui.verify_email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import payment.DebugFlags

import sim.SimDomainManager

import otp.OtpStatus

import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.gomo.ui.otp.CreateOtpUiState
import ph.com.talribex.gomo.ui.otp.OtpConfigUiState
import ph.com.talribex.gomo.ui.otp.OtpCountdownManager
import ph.com.talribex.gomo.ui.otp.VerifyOtpUiState
import ph.com.talribex.model.otp.InternalOtpConfig
import ph.com.talribex.model.sim.port_in.response.GetOtpCodeParams
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpParams
import ph.com.talribex.model.sim.update_email_otp.response.VerifyUpdateEmailOtpParams

import app.feedback.ToastManager

class UpdateEmailOtpViewModel(
    private val simDomainManager: SimDomainManager,
    private val countdownManager: OtpCountdownManager
) : ViewModel() {
    val otpStatus = OtpStatus()
    /**
     * startResendOtpCountdown reads resendOtpTime from this value when it is called, so the
     * countdown length comes from whatever config is held at that moment.
     */
    private val _otpConfigUiState =
        MutableStateFlow(OtpConfigUiState(InternalOtpConfig(), false))
    val otpConfigUiState = _otpConfigUiState.asStateFlow()
    private val _createOtpUiState = MutableStateFlow(CreateOtpUiState(loading = false))
    val createOtpUiState = _createOtpUiState.asStateFlow()
    private val _verifyOtpUiState = MutableStateFlow(VerifyOtpUiState(loading = false))
    val verifyOtpUiState = _verifyOtpUiState.asStateFlow()
    /**
     * Stays empty until a create succeeds, and each later successful createOtp overwrites it with
     * the newest id.
     */
    var otpId: String = ""
    private val _otpCode = MutableLiveData<String>()

    // OTP that will show while in DEBUG mode only
    val otpCodeInDebug: LiveData<String> = _otpCode

    fun showToastMessage(msgId: Int) {
        ToastManager.showToast(msgId)
    }

    fun createOtp(msisdn: String) {
        // Loading is set before the coroutine starts, so the UI sees it at once. Because of copy,
        // an earlier error or success stays set alongside it unless resetCreateOtpUiState ran
        // first.
        _createOtpUiState.value = _createOtpUiState.value.copy(loading = true) // Show loading

        viewModelScope.launch {
            val result = simDomainManager.createUpdateEmailOtp(
                CreateUpdateEmailOtpParams(msisdn)
            )
            val error = result.error
            if (error == null) {
                // Hide loading
                // Success
                val value = result.value
                // A call with no error and an empty value counts as a lock. For example, an empty
                // result ends with error UpdateEmailOtpLocked, loading false and success false.
                if (value.isNotEmpty()) {
                    otpId = value
                    // Success is published before getOtpCode runs. The debug fetch starts its own
                    // coroutine, so this result never waits on it.
                    _createOtpUiState.value = _createOtpUiState.value.copy(success = true, loading = false) // Update UIState when OTP is created
                    getOtpCode(otpId)
                } else {
                    // OTP locked message
                    _createOtpUiState.value = _createOtpUiState.value.copy(
                        error = CreateOtpError.UpdateEmailOtpLocked,
                        loading = false,
                        success = false
                    ) // Hide loading
                }
            } else {
                _createOtpUiState.value = _createOtpUiState.value.copy(
                    error = error,
                    loading = false,
                    success = false
                ) // Hide loading
            }
        }
    }

    fun getOtpCode(otpId: String) {
        // With the flag off, no request is made and otpCodeInDebug never gets a value. A failed
        // fetch also leaves it unchanged.
        if (DebugFlags.DEBUG_LOG) {
            viewModelScope.launch {
                val result = simDomainManager.getOtpCode(
                    GetOtpCodeParams(otpId, "challenge", true)
                )
                if (result.error == null) {
                    _otpCode.value = result.value
                }
            }
        }
    }

    fun verifyOtp(otpCode: String, challengeId: String) {
        // Verify follows the same order as create: loading is set at once, and the earlier error
        // and success are kept by copy until the result replaces them.
        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(loading = true)
        viewModelScope.launch {
            val result = simDomainManager.verifyUpdateEmailOtp(
                VerifyUpdateEmailOtpParams(
                    otp_code = otpCode,
                    challenge_id = challengeId,
                    application_id = "YOUR_API_KEY"
                )
            )
            val error = result.error
            if (error == null) {
                // This copy does not set error, so an error left from an earlier attempt stays in
                // the state beside success true.
                _verifyOtpUiState.value = _verifyOtpUiState.value.copy(
                    loading = false,
                    success = true
                )
            } else {
                _verifyOtpUiState.value = _verifyOtpUiState.value.copy(
                    error = error,
                    loading = false,
                    success = false
                ) // Hide loading
            }
        }
    }

    // region OTP Timers
    fun startResendOtpCountdown() {
        // Each tick passes its message to otpStatus, and the finish callback blanks the text so no
        // stale countdown stays shown.
        countdownManager.startResendOtpCountdown(
            startTime = _otpConfigUiState.value.otpConfig.resendOtpTime,
            onFinishCountdown = { otpStatus.setCountdownText("") },
            onCallbackTime = { msg -> otpStatus.setCountdownText(msg) }
        )
    }

    fun resetCountdownTime() {
        // The status is reset as well as the timer removed, so the text clears even if no tick or
        // finish callback fires after removal.
        otpStatus.reset()
        countdownManager.removeCountdownTimer()
    }
    // endregion

    // region Reset UiState
    fun resetCreateOtpUiState() {
        // All three flags go back to idle. The UI calls this after handling a result, so the same
        // result is not handled twice on a later collection.
        _createOtpUiState.value = _createOtpUiState.value.copy(
            loading = false,
            error = null,
            success = false
        )
    }

    fun resetVerifyOtpUiState() {
        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(
            loading = false,
            error = null,
            success = false
        )
    }
    // endregion
}
