/*
 * Drives a biometric setup screen: it asks the biometric manager whether authentication is
 * possible, enables biometrics for an account, and checks the user's PIN through a login call.
 * Results reach the UI through LiveData. Biometric status and enable outcomes are wrapped in
 * OneTimeEvent so each is handled once, while the PIN result persists until resetVerifyPinResult.
 * The manager must be assigned before any biometric method runs.
 */
package ph.com.talribex.gomo.ui.biometric

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthDomainManager
import app.datetime.OneTimeEvent
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.model.auth.response.RegisterParams
import app.data.PreferenceDomainManager
import app.di.UserSession

class EnableBiometricViewModel(
    private val authDomainManager: AuthDomainManager,
    private val preferenceDomainManager: PreferenceDomainManager
) : ViewModel() {
    /**
     * Lateinit: calling checkBiometricStatus, enableBiometric or isBiometricSupported before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var biometricManager: GomoBiometricManager

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * Starts at None; verifyPin sets Succeed, Invalid or Failed, which stays until
     * resetVerifyPinResult, so an observer that attaches again sees the last result again.
     */
    private val _verifyPinResult: MutableLiveData<VerifyPinResult> = MutableLiveData(VerifyPinResult.None)
    val verifyPinResult: LiveData<VerifyPinResult> get() = _verifyPinResult

    private val _biometricStatus = MutableLiveData<OneTimeEvent<BiometricAuthenticateCase>>()
    val biometricStatus: LiveData<OneTimeEvent<BiometricAuthenticateCase>> get() = _biometricStatus

    private val _enableBiometricResult = MutableLiveData<OneTimeEvent<EnableBiometricResult>>()
    val enableBiometricResult: LiveData<OneTimeEvent<EnableBiometricResult>> get() = _enableBiometricResult

    private val _isInputMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val isInputMode: LiveData<Boolean> get() = _isInputMode

    fun checkBiometricStatus() {
        _biometricStatus.value = OneTimeEvent(biometricManager.canAuthenticate())
    }

    /**
     * Each manager callback becomes one outcome, and an exception thrown during the call itself is
     * also reported as ERROR.
     */
    fun enableBiometric(fragment: Fragment, account: Account,) {
        try{
            biometricManager.enableBiometric(fragment, account,
                onSucceed = {
                    _enableBiometricResult.value = OneTimeEvent(EnableBiometricResult.SUCCESS)
                },
                onFailed = {
                    _enableBiometricResult.value = OneTimeEvent(EnableBiometricResult.FAILED)
                },
                onError = {
                    _enableBiometricResult.value = OneTimeEvent(EnableBiometricResult.ERROR)
                }
            )
        }catch (e: Exception){
            e.printStackTrace()
            _enableBiometricResult.value = OneTimeEvent(EnableBiometricResult.ERROR)
        }
    }

    /**
     * True for any case other than UNAVAILABLE, so cases that are neither success nor unavailable
     * still count as supported.
     */
    fun isBiometricSupported() =
        biometricManager.canAuthenticate() != BiometricAuthenticateCase.UNAVAILABLE

    fun resetVerifyPinResult() {
        _verifyPinResult.value = VerifyPinResult.None
    }

    fun updateInputMode(value: Boolean){
        _isInputMode.value = value
    }

    /**
     * The PIN is checked by calling login with the current user's msisdn and the PIN as
     * password.
     */
    fun verifyPin(pin: String) {
        // viewModelScope runs on the main thread, so LiveData.value can be set directly, and the
        // job is cancelled when the view model is cleared.
        viewModelScope.launch{
            _isLoading.value = true
            val result = authDomainManager.login(
                RegisterParams(
                    login_id = (UserSession.currentUser?.msisdn ?: ""), login_secret = pin,
                    device_id = preferenceDomainManager.getDeviceId(), application_id = "REPLACE_WITH_TOKEN", user_properties = null
                )
            )
            val error = result.error
            if (error == null) {
                _isLoading.value = false
                _verifyPinResult.value = VerifyPinResult.Succeed
            } else {
                _isLoading.value = false
                // Only RegisterError.InvalidPassword means a wrong PIN; every other login error
                // maps to Failed.
                _verifyPinResult.value = when (error) {
                    is RegisterError.InvalidPassword -> {
                        VerifyPinResult.Invalid
                    }

                    else -> {
                        VerifyPinResult.Failed
                    }
                }
            }
        }
    }
}
