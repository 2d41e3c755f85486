/*
 * Drives a PIN screen: it signs a user in with a mobile number and six-character PIN, and changes
 * the current user's secret, publishing each outcome through its own LiveData. Each request runs
 * in viewModelScope, posts a loading state first, then replaces it with success or a typed error.
 * The reset methods put a result back to a non-loading state so an observer can clear an outcome
 * it has already handled.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthDomainManager
import app.data.PreferenceDomainManager
import app.di.UserSession
import app.feedback.ToastManager
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.common.errors.user.UpdateSecretError
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.user.response.UpdateSecretParams
import app.user.UserRepository

class EnterPinViewModel(
    private val authDomainManager: AuthDomainManager,
    private val userDomainManager: UserRepository,
    private val preferenceDomainManager: PreferenceDomainManager
) : ViewModel() {

    /**
     * Login outcome: set to loading before the request and replaced by success or error once the
     * request returns.
     */
    private val _enterPinResult = MutableLiveData<EnterPinResult>()
    val enterPinResult: LiveData<EnterPinResult> = _enterPinResult

    private val _updateSecretResult = MutableLiveData<UpdateSecretResult>()
    val updateSecretResult: LiveData<UpdateSecretResult> = _updateSecretResult

    /**
     * Checks run before any coroutine starts, so a failed check only shows a toast and leaves
     * enterPinResult unchanged, with no loading state posted.
     */
    fun login(mobileNumber: String?, pin: String) {
        if (mobileNumber.isNullOrEmpty()) {
            ToastManager.showToastText("Mobile number is empty, please check and try again later.")
            return
        }

        // Only the length is checked, not the characters: "12345a" passes, while "12345" (five
        // characters) fails.
        if (pin.length != 6) {
            ToastManager.showToastText("PIN is invalid, please check and try again later.")
            return
        }

        viewModelScope.launch {
            _enterPinResult.value = EnterPinResult(loading = true)
            // The device id is read from preferences each time a login is attempted.
            val registerParams = RegisterParams(
                mobileNumber,
                pin,
                preferenceDomainManager.getDeviceId(),
                "YOUR_CLIENT_ID",
                null
            )

            val result = authDomainManager.login(registerParams)
            val error = result.error
            // A null error counts as success, and the returned value is not used.
            if (error == null) {
                result.value
                _enterPinResult.value = EnterPinResult(success = true)
            } else {
                _enterPinResult.value = EnterPinResult(error = error as RegisterError)
            }
        }
    }

    /**
     * Posts an empty state with every flag cleared.
     */
    fun resetEnterPinResult() {
        _enterPinResult.value = EnterPinResult(loading = false)
    }

    fun resetUpdateSecretResult() {
        _updateSecretResult.value = UpdateSecretResult(loading = false)
    }

    /**
     * Unlike login, neither secret is checked before the request is sent.
     */
    fun updateSecret(oldSecret: String, newSecret: String) {
        viewModelScope.launch {
            _updateSecretResult.value = UpdateSecretResult(loading = true)

            // If UserSession holds no user, both ids become empty strings and the request is still
            // sent.
            val updateSecretParams = UpdateSecretParams(
                login_id = UserSession.user?.msisdn.orEmpty(),
                new_secret = newSecret,
                current_secret = oldSecret,
                target_id = UserSession.user?.userId.orEmpty()
            )

            val result = userDomainManager.updateSecret(updateSecretParams)
            val error = result.error
            if (error == null) {
                result.value
                _updateSecretResult.value = UpdateSecretResult(success = true)
            } else {
                _updateSecretResult.value = UpdateSecretResult(error = error as UpdateSecretError)
            }
        }
    }
}
