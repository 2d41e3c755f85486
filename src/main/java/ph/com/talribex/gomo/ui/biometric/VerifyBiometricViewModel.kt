/*
 * Loads a stored ciphertext wrapper, checks the device's biometric capability and runs a biometric
 * prompt that turns the wrapper into an authentic value, all exposed through LiveData. Both
 * managers must be assigned first. getCipherTextWrapper must have set a non-null wrapper before
 * getBiometricAuthentic does anything. Each prompt outcome is published as a one-time event.
 */
package ph.com.talribex.gomo.ui.biometric

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.OneTimeEvent
import kotlinx.coroutines.launch

class VerifyBiometricViewModel() : ViewModel() {
    private val _cipherTextWrapper = MutableLiveData<CiphertextWrapper?>()
    val ciphertextWrapper: LiveData<CiphertextWrapper?>
        get() = _cipherTextWrapper

    private val _getBiometricResult = MutableLiveData<OneTimeEvent<GetBiometricResult>>()
    val getBiometricResult: LiveData<OneTimeEvent<GetBiometricResult>> get() = _getBiometricResult

    private val _biometricStatus = MutableLiveData<BiometricAuthenticateCase>()
    val biometricStatus: LiveData<BiometricAuthenticateCase> get() = _biometricStatus

    private val _isBiometricSetup = MutableLiveData(false)
    val isBiometricSetup: LiveData<Boolean> get() = _isBiometricSetup

    /**
     * Lateinit: reading it in checkBiometricStatus or getBiometricAuthentic before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var biometricManager: GomoBiometricManager

    lateinit var cryptographyManager: CryptographyManager

    fun checkBiometricStatus() {
        _biometricStatus.value = biometricManager.canAuthenticate()
    }

    fun clearStoredAuthentic() {
        viewModelScope.launch {
            cryptographyManager.clearCiphertextWrapperFromSharedPrefs()
        }
    }

    fun getBiometricAuthentic(fragment: Fragment) {
        // With no wrapper loaded yet, it returns without emitting any result, so observers see
        // nothing.
        if (ciphertextWrapper.value == null) {
            return
        }

        try {

            // A success with a null authentic is reported as Error, the second callback as Failed
            // and the third as Error.
            biometricManager.getBiometricAuthentic(fragment, ciphertextWrapper.value!!, { authentic ->

                if (authentic != null) {
                    _getBiometricResult.value = OneTimeEvent(GetBiometricResult.Success(authentic))
                } else {
                    _getBiometricResult.value = OneTimeEvent(GetBiometricResult.Error)
                }
            }, {
                _getBiometricResult.value = OneTimeEvent(GetBiometricResult.Failed)

            }, {
                _getBiometricResult.value = OneTimeEvent(GetBiometricResult.Error)

            })
        } catch (e: Exception) {
            _getBiometricResult.value = OneTimeEvent(GetBiometricResult.Error)

        }
    }

    fun getCipherTextWrapper() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly here is
            // allowed.
            _cipherTextWrapper.value = cryptographyManager.getCiphertextWrapperFromSharedPrefs()
        }
    }
}
