/*
 * Decides whether a stored sign-in can be kept and publishes the answer as a Boolean through
 * status. checkUser runs as a coroutine on viewModelScope. It first checks the stored user id and
 * the cached user's flags locally, then refreshes the profile from the repository and saves it
 * through UserSession. Every failing path calls clearStoreInfo before posting false. Only a
 * refreshed user who is verified and has non-empty account and subscriber ids gets true.
 */
package ph.com.talribex.gomo.ui.sharedelement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ph.com.talribex.data.db.device_id.DeviceIdEntity
import ph.com.talribex.gomo.ui.login.mapToUser
import ph.com.talribex.model.auth.response.LogoutParams
import ph.com.talribex.model.user.response.GetUserInfoParams
import app.user.UserRepository
import app.data.PreferenceDomainManager
import app.di.UserSession
import auth.AuthDomainManager
import deviceid.DeviceIdDao

class UserViewModel(
    private val userDomainManager: UserRepository,
    private val preferenceDomainManager: PreferenceDomainManager,
    private val deviceIdDomainManager: DeviceIdDao,
    private val authDomainManager: AuthDomainManager
) : ViewModel() {

    private val _status = MutableLiveData<Boolean>()
    val status: LiveData<Boolean> = _status

    /**
     * Sets status directly with no checks; a call with no argument posts true.
     */
    fun updateStatus(status: Boolean = true) {
        _status.value = status
    }

    fun checkUser() = viewModelScope.launch {
        val currentUserId = preferenceDomainManager.getUserId()
        if (currentUserId.isNullOrEmpty()) {
            clearStoreInfo()
            _status.value = false
            return@launch
        }
        val cacheUser = preferenceDomainManager.getCacheUser()
        // A null cache, an unverified user, an empty account or subscriber id, or isScrCompleted
        // being false each fail here, before any repository call.
        if (cacheUser?.verified != true
            || cacheUser.accountId.isNullOrEmpty()
            || cacheUser.subscriberId.isNullOrEmpty()
            || !cacheUser.isScrCompleted
        ) {
            clearStoreInfo()
            _status.value = false
            return@launch
        }
        // A null cached userId is sent as an empty string.
        val lfResult = userDomainManager.getUserInfo(GetUserInfoParams(cacheUser.userId.orEmpty()))
        if (lfResult.error != null) {
            // Clear the user cache.
            clearStoreInfo()

            // Update the status.
            _status.value = false
            return@launch
        }

        // Cache user profile.
        val user = lfResult.value.mapToUser()
        // The save runs before the check below, whatever its outcome.
        UserSession.saveUser(preferenceDomainManager, user)

        // Update the status.
        if (user.verified && !user.accountId.isNullOrEmpty() && !user.subscriberId.isNullOrEmpty()) {
            _status.value = true
        } else {
            // Invoke logout.
            val sessionUserId = UserSession.currentUser?.userId.orEmpty()
            // A missing refresh token is sent to logout as an empty string.
            val deviceToken = preferenceDomainManager.getRefreshToken()
            val logoutResult = authDomainManager.logout(
                LogoutParams(
                    sessionUserId,
                    3,
                    deviceToken.orEmpty()
                )
            )
            if (logoutResult.error == null) {
                // Reset the user cache.
                clearStoreInfo()
            } else {
                // Reset the user cache.
                clearStoreInfo()
            }

            // Update the status.
            _status.value = false
        }
    }

    /**
     * Clears the preferences first, then the user cache, then resets the device-id record.
     */
    private suspend fun clearStoreInfo() {
        preferenceDomainManager.clearPreferences()
        preferenceDomainManager.clearUserCache()
        clearStoreDeviceIdInfo()
    }

    /**
     * Overwrites the device-id record keyed by the session user id, or by an empty string when no
     * user is set, with both other fields null.
     */
    private suspend fun clearStoreDeviceIdInfo() {
        deviceIdDomainManager.saveDeviceId(
            DeviceIdEntity(
                UserSession.currentUser?.userId.orEmpty(),
                null,
                null,
            )
        )
    }

}
