/*
 * Drives PIN login, two-factor OTP creation and checking, the wrong-PIN lockout countdown and
 * resending the email-verification link. `updateMobileNumber` and `updatePin` must run before
 * `login` or `create2FAOtp`, which read those values, or they fall back to "". `login` either
 * loads the user, saves it to `UserSession` and emits a `userStatus`, or, when the server asks for
 * 2FA, fills `twoFAOtpCreateState` with a challenge id. The screen then passes that id to
 * `verify2FAOtp`, which loads the user the same way and updates both `twoFAOtpVerifyState` and
 * `userStatus`. Wrong-PIN and blocked errors set `errorCount` and start a `CountDownTimer` that
 * writes the remaining time into `second`.
 */
package ph.com.talribex.gomo.ui.login

import ph.com.talribex.model.user.response.GetUserInfoResponse
import app.datetime.findKeyByValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.OneTimeEvent
import app.data.PreferenceDomainManager
import app.di.UserSession
import app.feedback.ToastManager
import app.user.UserRepository
import auth.AuthDomainManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.DebugFlags.DEBUG_LOG
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.gomo.ui.otp.OtpCountdownManager
import ph.com.talribex.gomo.ui.verify_email.ResendResultState
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.auth.response.GetLoginOtpParams
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.auth.response.VerifyChallengeParams
import ph.com.talribex.model.auth.response.VerifyChallengeResponse
import ph.com.talribex.model.otp.TwoFactorAuthenticationOtpConfig
import ph.com.talribex.model.user.response.GetUserInfoParams
import android.os.CountDownTimer
import otp.OtpStatus

/**
 * A missing `user_info` gives an empty `userId` and nulls elsewhere; `verified` is true only when
 * the first "email" identifier has `verified == true`, and `isScrCompleted` only when
 * `is_ekyc_completed` equals 3.
 */
fun GetUserInfoResponse.mapToUser() = User(
    userId = user_info?.user_id ?: "",
    verified = user_info?.notification_identifiers?.find { it.identifier_type == "email" }?.verified == true,
    email = user_info?.notification_identifiers?.find { it.identifier_type == "email" }?.identifier,
    firstName = user_info?.properties?.first_name,
    lastName = user_info?.properties?.last_name,
    nickName = user_info?.properties?.nick_name,
    nationality = user_info?.properties?.nationality,
    gender = user_info?.properties?.gender,
    birthday = user_info?.properties?.birthday?.toString(),
    accountId = user_info?.owned_resources?.findKeyByValue(2),
    subscriberId = user_info?.owned_resources?.findKeyByValue(1),
    msisdn = user_info?.notification_identifiers?.find { it.identifier_type == "msisdn" }?.identifier,
    isScrCompleted = user_info?.flags?.is_ekyc_completed == 3,
)

/**
 * Branches are tested in order and the first match wins; for example a verified user with neither
 * `accountId` nor `subscriberId` maps to NO_ACCOUNT, not NO_SUBSCRIBER.
 */
fun User.mapToUserStatus() = when {
    isEmailVerified() == false -> UserStatus.UNVERIFIED
    accountId == null -> UserStatus.NO_ACCOUNT
    subscriberId == null -> UserStatus.NO_SUBSCRIBER
    else -> UserStatus.SUCCESS
}

class LoginViewModel(
    private val authDomainManager: AuthDomainManager,
    private val userDomainManager: UserRepository,
    private val preferenceDomainManager: PreferenceDomainManager,
    private val countdownManager: OtpCountdownManager
) : ViewModel() {
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _mobileNumber = MutableLiveData<String>()
    val mobileNumber: LiveData<String> = _mobileNumber

    private val _pin = MutableLiveData<String>()
    val pin: LiveData<String> = _pin

    private val _isPasswordError = MutableLiveData<Boolean>(false)
    val isPasswordError: LiveData<Boolean> = _isPasswordError

    private val _isPinError = MutableLiveData<Boolean>(false)
    val isPinError: LiveData<Boolean> = _isPinError

    private val _pinErrorMessage = MutableLiveData<String>("")
    val pinErrorMessage: LiveData<String> = _pinErrorMessage

    private val _userStatus = MutableLiveData<OneTimeEvent<UserStatus>>()
    val userStatus: LiveData<OneTimeEvent<UserStatus>> = _userStatus

    private val _twoFAOtpCreateState =
        MutableStateFlow(TwoFACreateOtpUiState())
    val twoFAOtpCreateState: StateFlow<TwoFACreateOtpUiState> = _twoFAOtpCreateState

    private val _twoFAOtpVerifyState =
        MutableStateFlow(TwoFAVerifyOtpUiState())
    val twoFAOtpVerifyState: StateFlow<TwoFAVerifyOtpUiState> = _twoFAOtpVerifyState

    private val _isUnregistered = MutableLiveData<Boolean>(false)
    val isUnregistered: LiveData<Boolean> = _isUnregistered

    /**
     * Starts at 3 and is set back to 3 when a lockout timer finishes; otherwise it takes the
     * server's remaining tries, and 0 means locked out.
     */
    private val _errorCount = MutableLiveData<Int>(3)
    val errorCount: LiveData<Int> = _errorCount

    /**
     * Remaining lockout time formatted by `onTick`.
     */
    private val _second = MutableLiveData<String>()
    val second: LiveData<String> = _second

    /**
     * Holds at most one lockout timer, because `startTimer` cancels the previous one before
     * replacing it.
     */
    private var timer: CountDownTimer? = null

    private val _resendResult = MutableStateFlow(ResendResultState())
    val resendResult: StateFlow<ResendResultState> = _resendResult.asStateFlow()

    val twoFAOtpConfig = TwoFactorAuthenticationOtpConfig()

    val twoFAOtpStatus = OtpStatus()

    /**
     * `verify2FAOtp` sends this as `challenge_type`, so it must match the channel the OTP was
     * created on; `create2FAOtp` switches it only after a successful creation.
     */
    private var _currentOtpChannel = MutableStateFlow(LoginOtpChannel.MSISDN)
    val currentOtpChannel = _currentOtpChannel.asStateFlow()

    /** For debug purpose **/
    private val _otpCode = MutableLiveData<String>()
    val otpCodeInDebug: LiveData<String> = _otpCode

    /**
     * Counts down from `twoFAOtpConfig.resendOtpTime`, sending each tick's text to
     * `twoFAOtpStatus` and clearing it to "" when done.
     */
    fun startResendOtpCountDown() {
        countdownManager.startResendOtpCountdown(
            startTime = twoFAOtpConfig.resendOtpTime,
            onFinishCountdown = { twoFAOtpStatus.setCountdownText("") },
            onCallbackTime = { time -> twoFAOtpStatus.setCountdownText(time) })
    }

    /**
     * Create 2FA OTP. Collect twoFAOtpCreateState to handle result.
     * */
    fun create2FAOtp(twoFAChannel: LoginOtpChannel) {
        viewModelScope.launch {
            _twoFAOtpCreateState.value = _twoFAOtpCreateState.value.copy(
                loading = true,
                error = null,
                success = false
            )
            // Same login call as `login`, but with `mfa_channel` set, which asks the server to
            // send the OTP over the chosen channel.
            val registerResult = authDomainManager.login(
                params = RegisterParams(
                    login_id = _mobileNumber.value ?: "",
                    login_secret = _pin.value ?: "",
                    device_id = preferenceDomainManager.getDeviceId(),
                    application_id = "YOUR_APP_KEY",
                    user_properties = null,
                    mfa_channel = twoFAChannel.channelId
                )
            )

            // In this path a successful login is reported as `GeneralError`; success here is only
            // `Need2FA` with an OTP that was created.
            registerResult.fold(
                onSuccess = {
                    _twoFAOtpCreateState.value = _twoFAOtpCreateState.value.copy(
                        loading = false,
                        error = CreateOtpError.GeneralError,
                        success = false
                    )
                },
                onFailure = {
                    when (it) {
                        is RegisterError.Need2FA -> {
                            if (it.createOtpStatus.success) {
                                // The state is replaced, not copied, so any error or older
                                // challenge id from before is dropped.
                                _twoFAOtpCreateState.value =
                                    TwoFACreateOtpUiState(
                                        loading = false,
                                        challengeId = it.createOtpStatus.challengeId,
                                        encodeEmail = it.createOtpStatus.encodedEmail,
                                        success = true
                                    )
                                // Switch the channel before anything else reads it, so a later
                                // `verify2FAOtp` sends the channel this OTP went to.
                                onSwitchOtpChannel(twoFAChannel)
                                get2FAOtpCode(_twoFAOtpCreateState.value.challengeId ?: "")
                            } else {
                                _twoFAOtpCreateState.value = _twoFAOtpCreateState.value.copy(
                                    loading = false,
                                    error = it.createOtpStatus.error,
                                    success = false
                                )
                            }
                        }
                        else -> {
                            // Only `NoInternet` and `Timeout` keep their own error; any other
                            // failure becomes `GeneralError`.
                            _twoFAOtpCreateState.value = _twoFAOtpCreateState.value.copy(
                                loading = false,
                                error = when (it) {
                                    is RegisterError.NoInternet -> CreateOtpError.NoInternet
                                    is RegisterError.Timeout -> CreateOtpError.Timeout
                                    else -> CreateOtpError.GeneralError
                                },
                                success = false
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Call the register API. Observe the userStatus LiveData to get the result.
     * */
    fun login() {
        viewModelScope.launch {
            _isLoading.value = true
            // Starts from a fresh create state, so a challenge id from an earlier attempt cannot
            // leak into this one.
            _twoFAOtpCreateState.value = TwoFACreateOtpUiState(
                loading = false
            )
            val registerResult = authDomainManager.login(
                params = RegisterParams(
                    login_id = _mobileNumber.value ?: "",
                    login_secret = _pin.value ?: "",
                    device_id = preferenceDomainManager.getDeviceId(),
                    application_id = "YOUR_APP_KEY",
                    user_properties = null
                )
            )

            // A successful login still needs a second call for user info, and loading stays true
            // until that call returns.
            registerResult.fold(
                onSuccess = { loginResponse ->
                    val userInfoResult =
                        userDomainManager.getUserInfo(
                            GetUserInfoParams(
                                target_id = loginResponse.user_id ?: ""
                            )
                        )
                    userInfoResult.fold(onSuccess = {
                        _isLoading.value = false
                        val user = it.mapToUser()
                        UserSession.saveUser(
                            preferenceDomainManager = preferenceDomainManager,
                            user = user
                        )
                        _userStatus.value = OneTimeEvent(user.mapToUserStatus())
                    }, onFailure = {
                        _isLoading.value = false
                        _userStatus.value = OneTimeEvent(UserStatus.GET_INFO_FAILED)
                    })
                },
                onFailure = { error ->
                    _isLoading.value = false
                    when (error) {
                        is RegisterError.Need2FA -> {
                            // `success` and `error` are copied straight from the server's OTP
                            // status, so the screen sees either a challenge or the creation error.
                            _twoFAOtpCreateState.value =
                                TwoFACreateOtpUiState(
                                    loading = false,
                                    error = error.createOtpStatus.error,
                                    challengeId = error.createOtpStatus.challengeId,
                                    encodeEmail = error.createOtpStatus.encodedEmail,
                                    success = error.createOtpStatus.success
                                )
                            // The debug OTP code is fetched only when the OTP was actually
                            // created.
                            if (error.createOtpStatus.success) {
                                get2FAOtpCode(error.createOtpStatus.challengeId ?: "")
                            }
                        }
                        // Reported both as a sticky flag, cleared by `resetUnregister`, and as a
                        // one-off status.
                        RegisterError.Unregistered -> {
                            _isUnregistered.value = true
                            _userStatus.value = OneTimeEvent(UserStatus.UNREGISTERED)
                        }
                        is RegisterError.InvalidPassword -> {
                            // For example, `remainingTries` 2 only updates the count, while 0 also
                            // starts a lockout of 300000 ms.
                            _errorCount.value = error.remainingTries

                            if (_errorCount.value == 0) {
                                startTimer(300000) // 5 minutes
                            }

                            _userStatus.value = OneTimeEvent(UserStatus.WRONG_PASSWORD)
                        }
                        is RegisterError.Blocked -> {
                            // A blocked account is shown as 0 tries left and counts down the time
                            // the server gives.
                            _errorCount.value = 0
                            startTimer(error.remainingTime)
                            _userStatus.value = OneTimeEvent(UserStatus.WRONG_PASSWORD)
                        }
                        else -> {
                            // The error is attached as `info` on FAILED, so the observer can tell
                            // the cause.
                            _userStatus.value =
                                OneTimeEvent(UserStatus.FAILED.apply { info = error })
                        }
                    }
                }
            )
        }
    }

    /**
     * Ticks every 1000 ms; on finish it restores three tries and clears the PIN error message.
     */
    private fun createCountDownTimer(millis: Long) =
        object : CountDownTimer(millis, 1000) {
            override fun onFinish() {
                _errorCount.value = 3
                // Clearing the reference lets the next `startTimer` start cleanly and `onCleared`
                // skip a finished timer.
                timer = null
                updatePinErrorMessage("")
            }

            // For example, 125000 ms left gives `tempTime` 125, `min` 2 and `sec` 5, which shows
            // as "02:05"; seconds under 10 get a padded ":0".
            override fun onTick(millisUntilFinished: Long) {
                val tempTime = millisUntilFinished / 1000
                val min = tempTime / 60
                val sec = tempTime % 60
                _second.value = "0${min}${if (sec < 10) ":0" else ":"}${sec}"
            }
        }

    private fun startTimer(millis: Long) {
        // Cancel first so two timers never write `second` and `errorCount` at once.
        timer?.cancel()
        timer = null
        timer = createCountDownTimer(millis)
        timer?.start()
    }

    /**
     * Call the sendEmailVerify API. The response status will be updated at resendResult. Collect the StateFlow to get the result.
     * */
    fun sendEmailLink() {
        // Reset first so collectors do not see the last call's result again.
        resetCreateEmailResult()

        val email = UserSession.user?.email
        // Without a saved email, nothing is sent and `isLoading` is not touched.
        if (email == null) {
            ToastManager.showToastText("Email is empty, please try again later")
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            val result = authDomainManager.createEmailVerification(
                params = CreateEmailVerificationParams(
                    target_id = UserSession.user?.userId ?: "",
                    identifier = email,
                )
            )
            result.fold(onSuccess = {
                _isLoading.value = false
                _resendResult.value = ResendResultState(successful = true)
            }, onFailure = {
                _isLoading.value = false
                _resendResult.value = ResendResultState(error = it)
            })
        }
    }

    /**
     * Verify the 2FA OTP Code (verifyChallenge). This function will query UserInfo if success.
     * Collect twoFAOtpVerifyState to handle result.
     * */
    fun verify2FAOtp(otpCode: String, challengeId: String) {
        viewModelScope.launch {
            _twoFAOtpVerifyState.value =
                TwoFAVerifyOtpUiState(loading = true)

            // Uses `currentOtpChannel` as the challenge type, so the channel must have been set by
            // `create2FAOtp` or `onSwitchOtpChannel`.
            val result = authDomainManager.verifyChallenge(
                params = VerifyChallengeParams(
                    application_id = "YOUR_APP_KEY",
                    device_id = preferenceDomainManager.getDeviceId(),
                    challenge_type = currentOtpChannel.value.channelId,
                    challenge_id = challengeId,
                    otp_code = otpCode
                )
            )

            // On success, loading stays true until `getUserInfo` sets the final verify state.
            result.fold(onSuccess = {
                getUserInfo(it)
            }, onFailure = {
                _twoFAOtpVerifyState.value =
                    TwoFAVerifyOtpUiState(loading = false, error = it, success = false)
            })
        }
    }

    /**
     * Success updates both `twoFAOtpVerifyState` and `userStatus`; failure sets only the verify
     * state to GET_INFO_FAILED and leaves `userStatus` alone.
     */
    private suspend fun getUserInfo(verifyChallengeResponse: VerifyChallengeResponse) {
        val userInfoResult = userDomainManager.getUserInfo(
            GetUserInfoParams(
                target_id = verifyChallengeResponse.user_id ?: "",
            )
        )

        userInfoResult.fold(onSuccess = {
            val user = it.mapToUser()
            val status = user.mapToUserStatus()
            UserSession.saveUser(preferenceDomainManager, user)
            _twoFAOtpVerifyState.value = TwoFAVerifyOtpUiState(
                loading = false,
                userStatus = status,
                success = true
            )
            _userStatus.value = OneTimeEvent(status)
        }, onFailure = {
            _twoFAOtpVerifyState.value = TwoFAVerifyOtpUiState(
                loading = false,
                userStatus = UserStatus.GET_INFO_FAILED,
                success = false
            )
        })
    }

    override fun onCleared() {
        // Stops the lockout timer so its callbacks do not write LiveData after the ViewModel is
        // gone.
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    fun onSwitchOtpChannel(switchTo: LoginOtpChannel) {
        _currentOtpChannel.value = switchTo
    }

    fun resetUnregister() {
        _isUnregistered.value = false
    }

    fun updateMobileNumber(value: String) {
        _mobileNumber.value = value
    }

    fun updatePin(value: String) {
        _pin.value = value
    }

    fun updatePasswordError(isError: Boolean) {
        _isPasswordError.value = isError
    }

    fun updatePinError(isError: Boolean) {
        _isPinError.value = isError
    }

    fun updatePinErrorMessage(message: String) {
        _pinErrorMessage.value = message
    }

    /**
     * Fetches the OTP code into otpCodeInDebug; only active when debug logging is enabled.
     * */
    private fun get2FAOtpCode(challengeId: String) {
        // Runs only when `DEBUG_LOG` is on; a failure is ignored and `otpCodeInDebug` keeps its
        // old value.
        if (DEBUG_LOG) {
            viewModelScope.launch {
                val result = authDomainManager.getLoginOtp(
                    params = GetLoginOtpParams(
                        otp_id = challengeId
                    )
                )

                result.fold(onSuccess = {
                    _otpCode.value = it
                }, onFailure = {
                })
            }
        }
    }

    /**
     * Clears the resend countdown text and removes the countdown manager's timer.
     */
    fun resetCountdownTime() {
        twoFAOtpStatus.reset()
        countdownManager.removeCountdownTimer()
    }

    fun resetCreateEmailResult() {
        _resendResult.value = ResendResultState()
    }

    fun resetCreateOtpUiState() {
        // A copy keeps `challengeId` and `encodeEmail`, so a retry screen can still use the
        // existing challenge.
        _twoFAOtpCreateState.value = _twoFAOtpCreateState.value.copy(
            loading = false,
            error = null,
            success = false
        )
    }

    fun resetVerifyOtpUiState() {
        // A copy keeps the last `userStatus` in the verify state while clearing the loading, error
        // and success flags.
        _twoFAOtpVerifyState.value = _twoFAOtpVerifyState.value.copy(
            loading = false,
            error = null,
            success = false
        )
    }
}
