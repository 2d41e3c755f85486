/*
 * Drives the screen for changing the e-mail address and resending the verification link. Each
 * public call launches a coroutine in viewModelScope, raises the shared loading flag and publishes
 * its outcome for the UI to observe. A resend reads the current session user and reports through a
 * StateFlow that keeps its value until it is reset. An e-mail change first updates the
 * notification address, then refetches the user and saves it into UserSession, and only then emits
 * a result through LiveData.
 */
package ph.com.talribex.gomo.ui.verify_email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthDomainManager
import app.datetime.OneTimeEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.login.mapToUser
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.user.response.GetUserInfoParams
import ph.com.talribex.model.user.response.UpdateNotificationInfoParams
import app.data.PreferenceDomainManager
import app.di.UserSession
import app.user.UserRepository

class UpdateEmailViewModel(
    private val authDomainManager: AuthDomainManager,
    private val userDomainManager: UserRepository,
    private val preferenceDomainManager: PreferenceDomainManager
) : ViewModel() {

    /**
     * Both operations share this flag: each sets it true when it starts, and every exit path sets
     * it false again.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _updateUserEmailResult: MutableLiveData<OneTimeEvent<UpdateUserEmailResult>> = MutableLiveData()
    val updateUserEmailResult: LiveData<OneTimeEvent<UpdateUserEmailResult>> = _updateUserEmailResult

    /**
     * Holds the last resend outcome, and because it is a StateFlow any new collector receives it
     * again until resetCreateEmailResult restores the default.
     */
    private val _resendResult = MutableStateFlow(ResendResultState())
    val resendResult: StateFlow<ResendResultState> = _resendResult.asStateFlow()

    fun resendEmailLink() {
        viewModelScope.launch {
            _isLoading.value = true

            // With no session user, both fields fall back to empty strings and the request is
            // still sent.
            val createEmailVerificationParams = CreateEmailVerificationParams(
                target_id = UserSession.user?.userId ?: "",
                identifier = UserSession.user?.email ?: ""
            )

            val result = authDomainManager.createEmailVerification(createEmailVerificationParams)

            val error = result.error
            // A null error counts as success and gives ResendResultState(true); otherwise the
            // error is passed along with null as the first argument.
            if (error == null) {
                _isLoading.value = false
                _resendResult.value = ResendResultState(true)
            } else {
                _isLoading.value = false
                _resendResult.value = ResendResultState(null, error)
            }
        }
    }

    /**
     * Call this after handling a resend outcome so that it is not shown again when the UI collects
     * the flow again.
     */
    fun resetCreateEmailResult() {
        _resendResult.value = ResendResultState()
    }


    fun updateNotificationInfo(email: String) {
        viewModelScope.launch {
            _isLoading.value = true

            val updateNotificationInfoParams = UpdateNotificationInfoParams(
                target_id = UserSession.user?.userId ?: "",
                notification_identifier = email,
                notification_identifier_type = "email"
            )

            val result = userDomainManager.updateNotificationInfo(updateNotificationInfoParams)

            // Stopping here leaves the stored session untouched; both failure paths emit the same
            // Failed, so the UI cannot tell which request failed.
            if (result.error != null) {
                _isLoading.value = false
                _updateUserEmailResult.value = OneTimeEvent(UpdateUserEmailResult.Failed)
                return@launch
            }

            // Reload the user so the stored session reflects the new e-mail
            val getUserInfoParams = GetUserInfoParams(UserSession.user?.userId ?: "")

            val userInfoResult = userDomainManager.getUserInfo(getUserInfoParams)

            if (userInfoResult.error != null) {
                _isLoading.value = false
                _updateUserEmailResult.value = OneTimeEvent(UpdateUserEmailResult.Failed)
                return@launch
            }

            val getUserInfoResponse = userInfoResult.value

            _isLoading.value = false

            val user = getUserInfoResponse.mapToUser()

            // The user is saved before Successful is emitted, so observers that react by reading
            // UserSession see the new e-mail.
            UserSession.saveUser(preferenceDomainManager, user)

            _updateUserEmailResult.value =
                OneTimeEvent(UpdateUserEmailResult.Successful)
        }
    }
}
