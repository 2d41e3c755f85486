/*
 * Backs an SCR screen with three LiveData streams: a SIM registration check, SCR completion status
 * and the subscriber's creation time. Each load runs in viewModelScope, publishes a loading state,
 * calls a repository and then replaces that state with either a result or an error. isOldUser
 * reads only the cached subscriber state, so its date comparison applies only after getSubscriber
 * has stored a createTime. Until then it returns true whenever the session has a subscriber id.
 * generalRetry reloads SCR status without polling and reloads the subscriber.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.UserSession
import app.scr.ScrDomainRepository
import app.user.UserRepository
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.scr.GetSCRStatusError
import ph.com.talribex.common.errors.user.GetSubscriberError
import ph.com.talribex.model.scr.SCRStatusParams
import ph.com.talribex.model.scr.SCRStatusResponse
import ph.com.talribex.model.sim.update_email_otp.response.CheckSimRegistrationStatusParams
import ph.com.talribex.model.user.GetSubscriberParams
import ph.com.talribex.model.user.GetSubscriberResponse

class SCRServiceViewModel(
    private val scrDomainManager: ScrDomainRepository,
    private val userDomainManager: UserRepository
) : ViewModel() {

    /**
     * Read-only view of the private field below, which starts with loading false so observers get
     * a value straight away.
     */
    val checkSimRegistrationStatusState: LiveData<CheckSimRegistrationStatusState>
        get() {
            return _checkSimRegistrationStatusState
        }

    private val _checkSimRegistrationStatusState: MutableLiveData<CheckSimRegistrationStatusState> =
        MutableLiveData<CheckSimRegistrationStatusState>(CheckSimRegistrationStatusState(loading = false))


    val scrCompletedStatusData: LiveData<SCRCompletedStatusData>
        get() = _scrCompletedStatusData
    private val _scrCompletedStatusData: MutableLiveData<SCRCompletedStatusData> =
        MutableLiveData<SCRCompletedStatusData>()

    val userStatusData: LiveData<UserCreateData>
        get() = _userStatusData
    private val _userStatusData: MutableLiveData<UserCreateData> =
        MutableLiveData<UserCreateData>()


    /**
     * @param migrationDate timestamp that the subscriber's creation time is compared against
     * @return false if the user has no subscriber id or no subscriber info, or was created on or after
     * [migrationDate]; true otherwise
     */
    fun isOldUser(migrationDate: Long?): Boolean {
        // Checked first, so a session without a subscriber id always counts as new, whatever data
        // is cached.
        if (UserSession.user?.subscriberId.isNullOrEmpty()) return false

        if (userStatusData.value?.error is GetSubscriberError.SubscriberInfoNotFound) return false
        if (userStatusData.value?.error is GetSubscriberError.SubscriberIdNotProvided) return false

        // Example: createTime 1000 and migrationDate 1000 give false, while createTime 999 gives
        // true. If either value is null, the method falls through to true.
        if (userStatusData.value?.createTime != null &&
            migrationDate != null &&
            userStatusData.value?.createTime!! >= migrationDate
        ) return false

        return true
    }

    fun checkSimRegistrationStatus(msisdn: String, referenceId: String) {
        viewModelScope.launch {

            // copy keeps the earlier msisdnRegistered and error values while only loading becomes
            // true. The fallback is used only when the value is null.
            val registrationStatus = _checkSimRegistrationStatusState.value?.copy(loading = true)
                ?: CheckSimRegistrationStatusState(loading = true)
            _checkSimRegistrationStatusState.value = registrationStatus

            val params = CheckSimRegistrationStatusParams(msisdn, referenceId)

            val result = scrDomainManager.checkSimRegistrationStatus(params)

            if (result.error == null) {
                // The repository returns a numeric status and only 1 counts as registered, so 0 or
                // 2 give false. The new state leaves loading at its constructor default.
                val status = (result.value as Number).toInt()
                _checkSimRegistrationStatusState.value = CheckSimRegistrationStatusState(
                    msisdnRegistered = status == 1
                )
            } else {
                _checkSimRegistrationStatusState.value = CheckSimRegistrationStatusState(
                    error = result.error as GeneralError
                )
            }
        }
    }

    /**
     * This method can be used in polling
     */
    fun getScrStatus(needPolling: Boolean = true) {
        viewModelScope.launch {
            _scrCompletedStatusData.value = SCRCompletedStatusData(
                loading = true,
            )

            // With no session user, an empty user id is sent.
            val params = SCRStatusParams(UserSession.user?.userId ?: "")
            val result = scrDomainManager.getScrStatus(params, needPolling)

            if (result.error == null) {
                // Only the exact string "completed" sets scrCompleted, so "Completed" or "pending"
                // give false.
                val status = (result.value as SCRStatusResponse).status
                _scrCompletedStatusData.value = SCRCompletedStatusData(
                    scrCompleted = status == "completed"
                )
            } else {
                when (val error = result.error as GetSCRStatusError) {
                    is GetSCRStatusError.NotFound -> {
                        _scrCompletedStatusData.value = SCRCompletedStatusData(
                            scrCompleted = false
                        )
                    }

                    else -> {
                        _scrCompletedStatusData.value = SCRCompletedStatusData(
                            error = error
                        )
                    }
                }
            }
        }
    }


    fun getSubscriber() {
        viewModelScope.launch {
            // A cached createTime skips the repository call and re-emits through postValue, which
            // also clears any old error or loading flag.
            if (userStatusData.value?.createTime != null) {
                _userStatusData.postValue(
                    UserCreateData(
                        createTime = userStatusData.value?.createTime
                    )
                )
                return@launch
            }

            _userStatusData.value = UserCreateData(
                loading = true,
            )

            // With no session subscriber id, an empty target id is sent.
            val result = userDomainManager.getSubscriber(GetSubscriberParams(target_id = UserSession.user?.subscriberId ?: ""))

            if (result.error == null) {
                // A null subscriber_info stores a null createTime, so isOldUser then returns true.
                val subscriberInfo = (result.value as GetSubscriberResponse).subscriber_info
                _userStatusData.value = UserCreateData(
                    createTime = subscriberInfo?.created
                )
            } else {
                _userStatusData.value = UserCreateData(
                    error = result.error as GetSubscriberError
                )
            }
        }
    }

    /**
     * Restores constructor defaults so a consumed result is not delivered again to new observers.
     */
    fun resetCheckSimRegistrationStatusState() {
        _checkSimRegistrationStatusState.value = CheckSimRegistrationStatusState()
    }

    fun resetScrStatus() {
        _scrCompletedStatusData.value = SCRCompletedStatusData()
    }

    // The profile's error screens retry both loads it starts with.
    fun noInternetRetry() = generalRetry()

    fun timeoutRetry() = generalRetry()

    fun generalRetry() {
        // false turns off polling for the retry.
        getScrStatus(false)
        getSubscriber()
    }
}
