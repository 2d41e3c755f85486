/*
 * Keeps the stored biometric setting in LiveData for the settings screen. Each call launches on
 * viewModelScope, reads or clears the value through preferenceDomainManager, and publishes the
 * outcome. Clearing is always followed by a fresh read in the same coroutine, so observers see
 * what the store holds after the clear.
 */
package ph.com.talribex.gomo.ui.account.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PreferenceDomainManager
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.BiometricAuthentic

class SettingViewModel(
    private val preferenceDomainManager: PreferenceDomainManager
) : ViewModel() {

    private val _biometricAuthentic = MutableLiveData<BiometricAuthentic>()
    val biometricAuthentic: LiveData<BiometricAuthentic> = _biometricAuthentic

    fun clearBiometricAuthentic() {
        viewModelScope.launch {
            preferenceDomainManager.clearBiometricAuthentic()
            // This runs only after the clear has finished, so the read sees the updated store.
            fetchBiometricAuthentic()
        }
    }

    fun fetchBiometricAuthentic() {
        viewModelScope.launch {
            val result = preferenceDomainManager.getBiometricAuthentic()
            if ((result.error) == null) {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                _biometricAuthentic.value = result.value
            } else {
                // The when has only an else branch, so every error publishes null.
                when ((result.error) as LocalError) {
                    else -> _biometricAuthentic.value = null
                }
            }
        }
    }
}
