/*
 * Sends a logout request for the current session. It runs in a coroutine tied to the ViewModel's
 * lifecycle and builds the parameters from the in-memory user and the stored refresh token.
 */
package ph.com.talribex.gomo.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PreferenceDomainManager
import app.di.UserSession
import auth.AuthDomainManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.LogoutParams
import ph.com.talribex.model.auth.response.LogoutResponse

class AccountViewModel(
    private val authDomainManager: AuthDomainManager,
    private val preferenceDomainManager: PreferenceDomainManager
) : ViewModel() {

    /**
     * Returns the launched Job so a caller can wait for the request or cancel it. The coroutine is
     * also cancelled through viewModelScope when the ViewModel is cleared.
     */
    fun logout(): Job {
        return viewModelScope.launch {
            val params = LogoutParams(
                UserSession.user?.userId ?: "",
                3,
                preferenceDomainManager.getRefreshToken() ?: ""
            )
            val result = authDomainManager.logout(params)
            val error = result.error
            // The logout outcome is not acted upon.
            if (error == null) {
                val response = result.value as LogoutResponse
            } else {
                val generalError = error as GeneralError
            }
        }
    }

}
