/*
 * Drives sign-up on the activation screens through two independent flows that report to the UI
 * only through LiveData. register() submits the credentials and profile, then loads the new user's
 * profile into UserSession and emits a RegisterResult. createAccount() adds an account for the
 * session user, then addSubscriber() attaches the phone number, then getUser() refreshes and saves
 * the user and sends a create-account event. Either flow reports back through isLoading and a
 * OneTimeEvent-wrapped outcome, and any failing step stops its chain.
 */
package ph.com.talribex.gomo.ui.sim.activation

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthDomainManager
import app.data.PreferenceDomainManager
import app.datetime.OneTimeEvent
import app.di.UserSession
import event.EventDomainManager
import kotlinx.coroutines.launch
import java.util.UUID
import ph.com.talribex.gomo.ui.login.mapToUser
import ph.com.talribex.model.auth.response.AccountProperties
import ph.com.talribex.model.auth.response.AddAccountParams
import ph.com.talribex.model.auth.response.AddAccountResponse
import ph.com.talribex.model.auth.response.AddSubscriberParams
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.auth.response.RegisterResponse
import ph.com.talribex.model.auth.response.SubscriberInfo
import ph.com.talribex.model.auth.response.UserProperty
import ph.com.talribex.model.event.CreateAccountEvent
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.user.response.GetUserInfoParams
import ph.com.talribex.model.user.response.GetUserInfoResponse
import app.user.UserRepository

class RegisterAccountViewModel(private val authDomainManager: AuthDomainManager,
                               private val userDomainManager: UserRepository,
                               private val eventDomainManager: EventDomainManager,
                               private val preferenceDomainManager: PreferenceDomainManager
) : ViewModel() {
    /**
     * Set true when a network step starts and false before each outcome is posted, so in the
     * createAccount chain it drops to false briefly between steps.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _registerResult = MutableLiveData<OneTimeEvent<RegisterResult>>()
    val  registerResult: LiveData<OneTimeEvent<RegisterResult>> = _registerResult

    private val _address = MutableLiveData<InputAddress?>(null)
    val address: LiveData<InputAddress?> = _address

    /**
     * Carries the outcome of the createAccount chain: false from whichever step fails first, true
     * only once getUser succeeds.
     */
    private val _isAccountAndSubscriberCreated = MutableLiveData<OneTimeEvent<Boolean>>()
    val isAccountAndSubscriberCreated: LiveData<OneTimeEvent<Boolean>> = _isAccountAndSubscriberCreated


    /**
     * Launches its own coroutine, so when createAccount calls it the parent coroutine finishes
     * without waiting for it.
     */
    fun addSubscriber(accountId: String, phoneNumber: String) {
        viewModelScope.launch {
            _isLoading.value = true

            val result  = authDomainManager.addSubscriber(
                params = AddSubscriberParams(
                    target_id = accountId,
                    subscriber_info = SubscriberInfo(msisdn = phoneNumber)
                )
            )

            if (result.error == null) {
                _isLoading.value = false
                // The refresh targets the session user's id, not the accountId just used, and
                // falls back to "" when no user is in session.
                getUser(targetId = UserSession.user?.userId ?: "")
            } else {
                _isLoading.value = false
                _isAccountAndSubscriberCreated.value = OneTimeEvent(false)
            }
        }
    }

    /**
     * Runs inside addSubscriber's coroutine, so the main-thread LiveData writes here keep that
     * dispatcher.
     */
    private suspend fun getUser(targetId : String) {
        _isLoading.value = true
        val result = userDomainManager.getUserInfo(GetUserInfoParams(
            target_id = targetId))
        if (result.error == null) {
            // The cast assumes a null error always comes with a GetUserInfoResponse value; any
            // other type throws ClassCastException.
            val value = result.value as GetUserInfoResponse
            _isLoading.value = false
            // The success event is posted before the user is saved and the event is sent, so an
            // observer reacting to it runs ahead of those two steps.
            _isAccountAndSubscriberCreated.value = OneTimeEvent(true)
            val user = value.mapToUser()
            UserSession.saveUser(preferenceDomainManager, user)
            // user_pseudo_id is a fresh random UUID on every call, so two sends for the same
            // account carry different pseudo ids.
            eventDomainManager.sendCreateAccountEvent(userId = user.accountId ?: "",
                CreateAccountEvent(
                    id_value = user.accountId ?: "",
                    os_version = Build.VERSION.SDK_INT.toString(),
                    device_used = Build.MANUFACTURER + " " + Build.PRODUCT,
                    user_pseudo_id = UUID.randomUUID().toString(),
                )
            )
        } else {
            _isLoading.value = false
            _isAccountAndSubscriberCreated.value = OneTimeEvent(false)
        }
    }

    /**
     * Entry point of the account chain; it needs UserSession.user to be set already, because the
     * account's owner and properties come only from it.
     */
    fun createAccount(phoneNumber: String) {
        viewModelScope.launch {
            _isLoading.value = true

            // Each missing session field becomes "" instead of stopping the call, so a missing
            // user still sends the request.
            val result = authDomainManager.addAccount(params = AddAccountParams(
                target_id = UserSession.user?.userId ?: "",
                target_type = 3,
                accountProperties = AccountProperties(
                    UserSession.user?.firstName ?: "",
                    UserSession.user?.lastName ?: "",
                    UserSession.user?.email ?: "")))

            if (result.error == null) {
                val value = result.value as AddAccountResponse
                _isLoading.value = false
                // A missing account_id is passed on as "" and the subscriber request is still
                // made.
                addSubscriber(accountId = value.account_id ?: "", phoneNumber = phoneNumber)
            } else {
                _isLoading.value = false
                _isAccountAndSubscriberCreated.value = OneTimeEvent(false)
            }
        }
    }

    /**
     * The pin is sent as login_secret and userIdentifier as otp_certificate; nickName is the only
     * field that may be null.
     */
    fun register(userIdentifier : String,
                 mobileNumber: String,
                 pin: String,
                 firstName: String,
                 lastName: String,
                 nickName: String?,
                 nationality: String,
                 gender: String,
                 birthday: Long,
                 email: String) {
        viewModelScope.launch {
            _isLoading.value = true
            // The value from getDeviceId() is sent as device_id.
            val fcmToken = preferenceDomainManager.getDeviceId()
            val result = authDomainManager.register(
                params = RegisterParams(
                    login_id = mobileNumber,
                    login_secret = pin,
                    device_id = fcmToken,
                    application_id = "YOUR_CLIENT_ID",
                    user_properties = UserProperty(firstName, lastName, nickName, nationality, gender, birthday, email),
                    otp_certificate = userIdentifier
                )
            )

            if (result.error == null) {
                val value = result.value as RegisterResponse
                // Load the newly registered user's profile and store it in the session
                val userResult = userDomainManager.getUserInfo(GetUserInfoParams(
                    target_id = value.user_id ?: ""))
                if (userResult.error == null) {
                    val userInfo = userResult.value as GetUserInfoResponse
                    _isLoading.value = false
                    UserSession.saveUser(preferenceDomainManager, userInfo.mapToUser())
                    _registerResult.value = OneTimeEvent(RegisterResult.RegisterSuccessful)
                } else {
                    _isLoading.value = false
                    // A successful registration whose profile load fails is still reported as
                    // RegisterFailed, and nothing is saved to the session.
                    _registerResult.value = OneTimeEvent(RegisterResult.RegisterFailed)
                }
            } else {
                _isLoading.value = false
                _registerResult.value = OneTimeEvent(RegisterResult.RegisterFailed)
            }
        }
    }

    /**
     * The two objects are the only outcomes register() emits, so a when over them needs no else
     * branch.
     */
    sealed class RegisterResult {
        object RegisterSuccessful: RegisterResult()
        object RegisterFailed: RegisterResult()
    }
}
