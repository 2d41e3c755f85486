/*
 * Runs the email verification screen: it submits a one-time code for checking, asks for a new
 * email link, and drives a five-minute countdown. Each network call runs in viewModelScope and
 * wraps the request in isLoading true and false. Verification outcomes are published as
 * OneTimeEvent values in LiveData, so each outcome is handled once. Resend outcomes go into a
 * StateFlow as ResendResultState and stay there until resetCreateEmailResult restores the default.
 * The countdown posts the remaining time to second on every tick and sets isFinished at the end.
 * startTimer restarts the countdown and onCleared stops it.
 */
package ph.com.talribex.gomo.ui.verify_email

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthDomainManager
import app.di.UserSession
import app.datetime.OneTimeEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.auth.CreateEmailVerificationError
import ph.com.talribex.common.errors.auth.VerifyEmailVerificationError
import ph.com.talribex.gomo.ui.sim.activation.EmailVerifyResult
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.auth.response.VerifyEmailVerificationParams

class SendEmailLinkViewModel(
    private val authDomainManager: AuthDomainManager,
) : ViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading : LiveData<Boolean> get() = _isLoading

    private val _second = MutableLiveData<String>()
    val second : LiveData<String> get() = _second

    private val  _isFinished = MutableLiveData(false)
    val  isFinished : LiveData<Boolean> get() = _isFinished

    // Counts down five minutes, publishing the remaining time as "0m:ss"
    private val timer = object : CountDownTimer(5 * 60 * 1000, 1000) {
        // The tick converts milliseconds to whole seconds, then splits them into minutes and
        // seconds. For example, 125000 ms gives 125 s, which is minute 2 and second 5, shown as
        // "02:05". Seconds below 10 get a leading zero.
        override fun onTick(millisUntilFinished: Long) {
            val total = millisUntilFinished / 1000
            val minute = total / 60
            val second = total % 60
            if (second < 10) {
                _second.value = ("0" + minute + ":0" + second)
            } else {
                _second.value = ("0" + minute + ":" + second)
            }
        }

        // isFinished stays true until startTimer clears it.
        override fun onFinish() {
            _isFinished.value = true
        }
    }

    private val _resendResult = MutableStateFlow(ResendResultState())
    val resendResult = _resendResult.asStateFlow()

    private val _emailVerifyResult =
        MutableLiveData<OneTimeEvent<EmailVerifyResult>>()
    val emailVerifyResult: LiveData<OneTimeEvent<EmailVerifyResult>> get() = _emailVerifyResult

    fun verifyEmail(
        email: String,
        challengeId: String,
        otpCode: String,
    ) {
        // Returns early while a request is already marked as loading.
        if(_isLoading.value == true) return
        viewModelScope.launch {
            _isLoading.value = true
            val result = authDomainManager.verifyEmailVerification(
                VerifyEmailVerificationParams(
                    "YOUR_APP_KEY",
                    otpCode,
                    challengeId
                )
            )

            val error = result.error
            // A null error means the code was accepted, and the result is Successful.
            if (error == null) {
                _isLoading.value = false
                _emailVerifyResult.value = OneTimeEvent(EmailVerifyResult.Successful())

            } else {
                // Expired and Already errors map to their own results. Any other error type
                // becomes Failed.
                _emailVerifyResult.value = OneTimeEvent(
                    when(error){
                        is VerifyEmailVerificationError.Expired -> EmailVerifyResult.Expired()
                        is VerifyEmailVerificationError.Already -> EmailVerifyResult.AlreadyVerified()
                        else -> EmailVerifyResult.Failed()
                    }
                )
                _isLoading.value = false
            }

        }
    }

    fun resendEmailLink(){
        viewModelScope.launch {
            _isLoading.value = true

            // The user id and email come from UserSession. When no user is stored, the fallback
            // values are sent instead.
            val result = authDomainManager.createEmailVerification(
                CreateEmailVerificationParams(
                    target_id = UserSession.user?.userId ?: "",
                    identifier = UserSession.user?.email ?: ""
                )
            )

            val error = result.error
            if (error == null) {
                _isLoading.value = false
                // A success sets only successful, so error keeps its default.
                _resendResult.value = ResendResultState(
                    successful = true
                )
            } else {
                _isLoading.value = false
                // The error is cast to CreateEmailVerificationError and stored, and successful
                // keeps its default.
                _resendResult.value = ResendResultState(
                    error = error as CreateEmailVerificationError
                )
            }

        }
    }

    /**
     * Restores the empty state so that collectors of the StateFlow no longer see the last resend
     * outcome.
     */
    fun resetCreateEmailResult() {
        _resendResult.value = ResendResultState()
    }


    fun startTimer() {
        // Cancelling first drops any pending ticks from a countdown that is already running, so
        // the restart begins again from five minutes.
        timer.cancel()
        timer.start()
        // Observers see the countdown as running again after a restart.
        _isFinished.value = false
    }

    override fun onCleared() {
        // Stops the timer so that it no longer posts ticks to this ViewModel's LiveData after the
        // ViewModel is cleared.
        timer.cancel()
        super.onCleared()
    }

}
