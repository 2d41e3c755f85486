/*
 * Runs a one-time-password flow for a phone number: it asks the backend to create a code,
 * optionally fetches that code back in debug builds, verifies what the user typed and drives the
 * resend countdown. createOtp and verifyOtp branch on the runtime type of this, so each of the
 * four nested subclasses reaches its own backend calls. Each subclass also overrides
 * otpConfigUiState with its own config. The reference id saved by a successful createOtp is the
 * shared state that verifyOtp later sends, so create has to succeed before verify. Results go to
 * StateFlows the UI observes, with loading set true when a call starts and false when it returns.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import payment.DebugFlags

import sim.SimDomainManager

import app.feedback.ToastManager

import otp.OtpStatus

import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.otp.InternalOtpConfig
import ph.com.talribex.model.otp.PortInOtpConfig
import ph.com.talribex.model.otp.SCROtpConfig
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpParams
import ph.com.talribex.model.sim.activation.response.InitialSCRParams
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpParams
import ph.com.talribex.model.sim.activation.response.VerifySCROtpParams
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeParams
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeResponse
import ph.com.talribex.model.sim.forgot_pin.response.VerifyForgotPinChallengeParams
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpParams
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpResponse
import ph.com.talribex.model.sim.port_in.response.GetOtpCodeParams
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpParams
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpResponse

/**
 * Open so the nested subclasses can extend it. All state and request logic lives here, and the
 * subclasses only swap the exposed config flow.
 */
open class OtpViewModel(
    private val simDomainManager: SimDomainManager,
    private val countdownManager: OtpCountdownManager
) : ViewModel() {
    /**
     * Base config state with loading false. Each subclass overrides otpConfigUiState with its own
     * flow, so reads through that property see the subclass config, not this one.
     */
    private val _otpConfigUiState = MutableStateFlow(OtpConfigUiState(loading = false))
    open val otpConfigUiState: StateFlow<OtpConfigUiState> = _otpConfigUiState.asStateFlow()

    /**
     * Create and verify states both take the loading flag as their first positional argument,
     * which the copy calls below rely on.
     */
    private val _createOtpUiState = MutableStateFlow(CreateOtpUiState(false))
    val createOtpUiState: StateFlow<CreateOtpUiState> = _createOtpUiState.asStateFlow()
    private val _verifyOtpUiState = MutableStateFlow(VerifyOtpUiState(false))
    val verifyOtpUiState: StateFlow<VerifyOtpUiState> = _verifyOtpUiState.asStateFlow()
    /**
     * Starts as an empty string and is overwritten on each successful create. Verify calls read it
     * with an empty-string fallback.
     */
    private var _referenceId = MutableLiveData("")
    val referenceId: LiveData<String> = _referenceId
    val otpStatus = OtpStatus()

    /**
     * Has no initial value, so observers see nothing until getOtpCode succeeds, which happens only
     * when debug logging is on.
     */
    private val _otpCode = MutableLiveData<String>()

    val otpCodeInDebug: LiveData<String> = _otpCode

    /**
     * Reads resendOtpTime through the overridable otpConfigUiState, so the duration comes from the
     * subclass config. The first callback clears the countdown text and the second shows the
     * string it receives; when each runs is up to OtpCountdownManager.
     */
    fun startResendOtpCountDown() {
        countdownManager.startResendOtpCountdown(
            otpConfigUiState.value.otpConfig.resendOtpTime,
            { otpStatus.setCountdownText("") },
            { otpStatus.setCountdownText(it) })
    }

    /**
     * Clears the shown status first, then drops the running timer, so a later
     * startResendOtpCountDown begins from a clean state.
     */
    fun resetCountdownTime() {
        otpStatus.reset()
        countdownManager.removeCountdownTimer()
    }

    /**
     * Positional copy: loading false, error null, and success forced false, leaving the other
     * fields as they were.
     */
    fun resetCreateOtpUiState() {
        _createOtpUiState.value = _createOtpUiState.value.copy(false, null, success = false)
    }

    fun resetVerifyOtpUiState() {
        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(false, null, false)
    }

    /**
     * Sets loading synchronously before launching, so the UI sees it at once. Each branch stores
     * the returned id in both referenceId and the create state on success, then requests the debug
     * code. On failure it keeps loading false, records the error and clears the reference id in
     * the state; the referenceId LiveData keeps its old value.
     */
    fun createOtp(msisdn: String, action: String? = null) {
        _createOtpUiState.value = _createOtpUiState.value.copy(true)
        when (this) {
            is PortingViewModel -> {
                viewModelScope.launch {
                    val result = simDomainManager.createPortInOtp(CreatePortInOtpParams(msisdn, action))
                    val error = result.error
                    if (error == null) {
                        // A null reference_id becomes an empty string in the LiveData but stays
                        // null in the create state.
                        val value = result.value as CreatePortInOtpResponse
                        _referenceId.value = value.reference_id ?: ""
                        _createOtpUiState.value = _createOtpUiState.value.copy(
                            false, referenceId = value.reference_id, success = true
                        )
                        getOtpCode(msisdn)
                    } else {
                        // Positional order here is loading, error, reference id, success.
                        _createOtpUiState.value = _createOtpUiState.value.copy(false, error, null, false)
                    }
                }
            }

            is InternalOptViewModel -> {
                viewModelScope.launch {
                    // The internal call returns the reference id directly as its value.
                    val result = simDomainManager.createInternalOtp(CreateInternalOtpParams(msisdn, action))
                    val error = result.error
                    if (error == null) {
                        val value = result.value
                        _referenceId.value = value
                        _createOtpUiState.value =
                            _createOtpUiState.value.copy(false, referenceId = value, success = true)
                        getOtpCode(msisdn)
                    } else {
                        _createOtpUiState.value = _createOtpUiState.value.copy(false, error, null, false)
                    }
                }
            }

            is ForgotPinViewModel -> {
                viewModelScope.launch {
                    // Forgot-PIN uses the challenge id as its reference and sends a fixed
                    // application id string with the number.
                    val result = simDomainManager.createForgotPinChallenge(
                        CreateForgotPinChallengeParams(
                            "YOUR_APP_ID",
                            msisdn
                        )
                    )
                    val error = result.error
                    if (error == null) {
                        val value = result.value as CreateForgotPinChallengeResponse
                        _referenceId.value = value.challenge_id ?: ""
                        _createOtpUiState.value = _createOtpUiState.value.copy(
                            false, referenceId = value.challenge_id, success = true
                        )
                        // Only this path marks the debug lookup as registered.
                        getOtpCode(msisdn, registered = true)
                    } else {
                        _createOtpUiState.value = _createOtpUiState.value.copy(false, error, null, false)
                    }
                }
            }

            is SimCardRegistrationViewModel -> {
                viewModelScope.launch {
                    val result = simDomainManager.initialScr(InitialSCRParams(msisdn, action))
                    val error = result.error
                    if (error == null) {
                        val value = result.value
                        _referenceId.value = value
                        _createOtpUiState.value =
                            _createOtpUiState.value.copy(false, referenceId = value, success = true)
                        // Passes the id just stored as otpId, so the debug lookup targets this
                        // registration's code.
                        getOtpCode(msisdn, otpId = _referenceId.value)
                    } else {
                        _createOtpUiState.value = _createOtpUiState.value.copy(false, error, null, false)
                    }
                }
            }
        }
    }

    /**
     * Not every argument reaches every backend: action is sent only for porting, newSecret only
     * for forgot-PIN, and msisdn is not sent by the internal or forgot-PIN paths. Each path sends
     * the reference id from the last successful create.
     */
    fun verifyOtp(
        otpCode: String,
        msisdn: String,
        action: String? = null,
        newSecret: String? = null
    ) {
        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(true)
        when (this) {
            is PortingViewModel -> {
                viewModelScope.launch {
                    val result = simDomainManager.verifyPortInOtp(
                        VerifyPortInOtpParams(
                            msisdn = msisdn,
                            reference_id = _referenceId.value ?: "",
                            code = otpCode,
                            action = action
                        )
                    )
                    val error = result.error
                    if (error == null) {
                        val value = result.value as VerifyPortInOtpResponse
                        // Success stores otp_certificate as the user identifier, with an empty
                        // string if it is null, and passes through is_application_exist.
                        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(
                            false,
                            success = true,
                            userIdentifier = value.otp_certificate ?: "",
                            isApplicationExist = value.is_application_exist
                        )
                    } else {
                        // Positional order here is loading, error, success.
                        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(false, error, false)
                    }
                }
            }

            is InternalOptViewModel -> {
                viewModelScope.launch {
                    val result = simDomainManager.verifyInternalOtp(
                        VerifyInternalOtpParams(_referenceId.value ?: "", otpCode)
                    )
                    val error = result.error
                    if (error == null) {
                        val value = result.value
                        // The internal verify returns the identifier string as its value.
                        _verifyOtpUiState.value =
                            _verifyOtpUiState.value.copy(false, success = true, userIdentifier = value)
                    } else {
                        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(false, error, false)
                    }
                }
            }

            is ForgotPinViewModel -> {
                viewModelScope.launch {
                    val result = simDomainManager.verifyForgotPinChallenge(
                        VerifyForgotPinChallengeParams(
                            application_id = "YOUR_APP_ID",
                            challenge_id = _referenceId.value ?: "",
                            otp_code = otpCode,
                            new_secret = newSecret ?: ""
                        )
                    )
                    val error = result.error
                    if (error == null) {
                        result.value
                        // Forgot-PIN success carries no identifier, so it is set to an empty
                        // string.
                        _verifyOtpUiState.value =
                            _verifyOtpUiState.value.copy(false, success = true, userIdentifier = "")
                    } else {
                        val isSamePin = error is VerifyOtpError.ForgotPinOtpError.SamePin
                        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(false, error, false)
                    }
                }
            }

            is SimCardRegistrationViewModel -> {
                viewModelScope.launch {
                    val result = simDomainManager.verifySCROtp(
                        VerifySCROtpParams(
                            msisdn = msisdn,
                            otp_code = otpCode,
                            otp_id = _referenceId.value ?: ""
                        )
                    )
                    val error = result.error
                    if (error == null) {
                        val value = result.value
                        // SCR verify returns the identifier as its value, which is stored the same
                        // way as in the internal path.
                        _verifyOtpUiState.value =
                            _verifyOtpUiState.value.copy(false, success = true, userIdentifier = value)
                    } else {
                        _verifyOtpUiState.value = _verifyOtpUiState.value.copy(false, error, false)
                    }
                }
            }
        }
    }

    /**
     * Delegates to the shared ToastManager with a resource id.
     */
    fun showToastMessage(msgId: Int) {
        ToastManager.showToast(msgId)
    }

    // Fetches the OTP code for display, only when debug logging is enabled.
    private fun getOtpCode(
        msisdn: String,
        registered: Boolean? = null,
        otpId: String? = null
    ) {
        // When debug logging is off, no request is made and otpCodeInDebug keeps whatever it last
        // held. Errors are ignored, so a failed lookup also leaves the previous code in place.
        if (DebugFlags.DEBUG_LOG) {
            viewModelScope.launch {
                // The literal "msisdn" is sent alongside the number, with registered and otpId
                // passed through as given, possibly null.
                val result = simDomainManager.getOtpCode(GetOtpCodeParams(msisdn, "msisdn", registered, otpId))
                if (result.error == null) {
                    _otpCode.value = result.value
                }
            }
        }
    }

    /**
     * Porting flow, whose countdown reads its timing from PortInOtpConfig.
     */
    class PortingViewModel(
        simDomainManager: SimDomainManager, countdownManager: OtpCountdownManager
    ) : OtpViewModel(simDomainManager, countdownManager) {
        private val _otpConfigUiState = MutableStateFlow(
            OtpConfigUiState(
                otpConfig = PortInOtpConfig(),
                false
            )
        )
        override val otpConfigUiState = _otpConfigUiState.asStateFlow()
    }

    /**
     * Internal flow backed by InternalOtpConfig.
     */
    class InternalOptViewModel(
        simDomainManager: SimDomainManager, countdownManager: OtpCountdownManager
    ) : OtpViewModel(simDomainManager, countdownManager) {
        private val _otpConfigUiState = MutableStateFlow(
            OtpConfigUiState(
                otpConfig = InternalOtpConfig(),
                false
            )
        )
        override val otpConfigUiState = _otpConfigUiState.asStateFlow()
    }

    /**
     * SIM card registration flow backed by SCROtpConfig.
     */
    class SimCardRegistrationViewModel(
        simDomainManager: SimDomainManager,
        countdownManager: OtpCountdownManager
    ) : OtpViewModel(simDomainManager, countdownManager) {
        private val _otpConfigUiState = MutableStateFlow(
            OtpConfigUiState(
                otpConfig = SCROtpConfig(),
                false
            )
        )
        override val otpConfigUiState = _otpConfigUiState.asStateFlow()
    }

    /**
     * Forgot-PIN reuses InternalOtpConfig, so its resend timing matches the internal flow.
     */
    class ForgotPinViewModel(
        simDomainManager: SimDomainManager,
        countdownManager: OtpCountdownManager
    ) : OtpViewModel(simDomainManager, countdownManager) {
        private val _otpConfigUiState = MutableStateFlow(
            OtpConfigUiState(
                InternalOtpConfig(),
                false
            )
        )
        override val otpConfigUiState = _otpConfigUiState.asStateFlow()
    }

    /**
     * Action strings. The create and verify methods pass any action they receive unchanged into
     * their request params.
     */
    companion object {
        const val ACTION_SIM_REPLACEMENT = "sim_replacement"
        const val ACTION_GET_PORT_IN_INFO = "get_port_in_info"
        const val ACTION_PORT_IN_ELIGIBILITY_APPLICATION = "port_in_eligibility_application"
        const val ACTION_SCR_ACTIVATION = "activation"
        const val ACTION_SCR_LOGIN = "login"
    }
}
