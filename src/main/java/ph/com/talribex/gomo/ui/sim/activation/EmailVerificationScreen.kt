/*
 * Shows an email verification screen where the user can resend the verification link after a
 * countdown, or start an OTP flow to change the email. SendEmailLinkViewModel supplies the resend
 * result, the countdown seconds, a finished flag and a loading flag. UpdateEmailOtpViewModel
 * supplies the create-OTP state and the OTP config. Two LaunchedEffect blocks react to these
 * result states: success starts a timer or navigates, and errors raise a toast or a remind dialog.
 * Each block then resets its state through the view model. Local remembered state holds the dialog
 * text, whether the dialog is visible, and the OTP loading flag, and both the effects and the
 * layout read it.
 */
package ph.com.talribex.gomo.ui.sim.activation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feedback.ToastManager
import ph.com.talribex.common.errors.auth.CreateEmailVerificationError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.mainPurple300
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.warning
import ph.com.talribex.gomo.ui.verify_email.SendEmailLinkViewModel
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpViewModel
import app.di.UserSession

@Composable
fun EmailVerificationScreen(
    sendEmailLinkViewModel: SendEmailLinkViewModel = viewModel(),
    updateEmailOtpViewModel: UpdateEmailOtpViewModel = viewModel(),
    onNotMyEmailClickListener: (String) -> Unit = {}
) {
    val context = LocalContext.current
    // Starts as the generic message. Every path that sets showErrorRemindDialog also assigns a
    // specific message, in the same effect run.
    var remindMessage by remember { mutableStateOf(context.getString(R.string.something_went_wrong)) }
    var showErrorRemindDialog by remember { mutableStateOf(false) }
    // Kept locally instead of read from createOtpUiState, because the second effect resets that
    // state. The flag turns true on loading and false on success or error.
    var isCreateOtpLoading by remember { mutableStateOf(false) }
    val resendEmailLinkUiState = sendEmailLinkViewModel.resendResult.collectAsState()
    val createOtpUiState = updateEmailOtpViewModel.createOtpUiState.collectAsState()
    // Read again on each recomposition. It is used only to put times into the limit and lock
    // dialog messages.
    val otpConfig = updateEmailOtpViewModel.otpConfigUiState.collectAsState().value.otpConfig

    // Keyed on the whole resend state, so this block runs again whenever resendResult emits a new
    // value.
    LaunchedEffect(resendEmailLinkUiState.value) {
        // successful is compared with true, so null and false both fall through to the error
        // check.
        if (resendEmailLinkUiState.value.successful == true) {
            // The countdown starts before the result is cleared, so the resend link stays inactive
            // until isFinished becomes true.
            sendEmailLinkViewModel.startTimer()
            sendEmailLinkViewModel.resetCreateEmailResult()
        } else if (resendEmailLinkUiState.value.error != null) {
            // Connectivity, timeout and general errors only show a toast. The generate-limit and
            // locked cases open the blocking dialog instead. Any other error gets the generic
            // toast.
            when (resendEmailLinkUiState.value.error) {
                CreateEmailVerificationError.NoInternet -> {
                    ToastManager.showToast(R.string.connectionUnavailable)
                }
                CreateEmailVerificationError.Timeout -> {
                    ToastManager.showToast(R.string.apiRequestProblem)
                }
                CreateEmailVerificationError.GeneralError -> {
                    ToastManager.showToast(R.string.guidetoactivate_toastmessage_somethingwentwrong)
                }
                CreateEmailVerificationError.GenerateLimit -> {
                    showErrorRemindDialog = true
                    remindMessage = context.getString(R.string.sorry_you_reach_the_maximum_limit_of_resending_otp)
                }
                CreateEmailVerificationError.Locked -> {
                    showErrorRemindDialog = true
                    remindMessage = context.getString(R.string.too_many_failed_attempts_message)
                }
                else -> ToastManager.showToast(R.string.guidetoactivate_toastmessage_somethingwentwrong)
            }
            // Reset after any error branch, the same way the success branch resets.
            sendEmailLinkViewModel.resetCreateEmailResult()
        }
    }

    // Loading is checked first, so a request in flight only raises the overlay flag and does
    // nothing else.
    LaunchedEffect(createOtpUiState.value) {
        if (createOtpUiState.value.loading) {
            isCreateOtpLoading = true
        } else if (createOtpUiState.value.success) {
            isCreateOtpLoading = false
            // Passes the otpId held by the view model to the caller. Only after that does it start
            // the resend countdown and clear the state.
            onNotMyEmailClickListener(updateEmailOtpViewModel.otpId)
            updateEmailOtpViewModel.startResendOtpCountdown()
            updateEmailOtpViewModel.resetCreateOtpUiState()
        } else if (createOtpUiState.value.error != null) {
            isCreateOtpLoading = false
            // Timeout is matched by type with is, while GeneralError and NoInternet are compared
            // by equality.
            when (createOtpUiState.value.error) {
                CreateOtpError.GeneralError -> {
                    updateEmailOtpViewModel.showToastMessage(R.string.something_went_wrong)
                }
                CreateOtpError.NoInternet -> {
                    updateEmailOtpViewModel.showToastMessage(R.string.connectionUnavailable)
                }
                is CreateOtpError.Timeout -> {
                    updateEmailOtpViewModel.showToastMessage(R.string.apiRequestProblem)
                }
                else -> {
                    // Every other error opens the dialog. The inner when picks the text. The
                    // generate-limit and create-lock messages insert a time taken from otpConfig.
                    // An unknown error falls back to the generic text.
                    showErrorRemindDialog = true
                    remindMessage = when (createOtpUiState.value.error) {
                        CreateOtpError.OtpGenerateLimit -> {
                            context.getString(
                                R.string.sorry_you_reach_the_maximum_limit_of_resending_otp_with_time,
                                otpConfig.toFriendlyGenerateLimitTime()
                            )
                        }
                        CreateOtpError.CreateOtpLocked -> {
                            context.getString(
                                R.string.you_have_reached_the_maximum_otp_verification,
                                otpConfig.toFriendlyVerifyLockTime()
                            )
                        }
                        CreateOtpError.UpdateEmailOtpLocked -> context.getString(R.string.too_many_otp_failed_attempt)
                        else -> context.getString(R.string.something_went_wrong)
                    }
                }
            }
            // Cleared after every error path, including the dialog cases.
            updateEmailOtpViewModel.resetCreateOtpUiState()
        }
    }

    // The Column comes first and the loading overlay and dialog come later in this Surface, so
    // they draw on top of the content.
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(150.dp))
            Text(
                text = "Email Verification",
                style = typography.h2
            )
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = "We've sent a verification link to",
                style = typography.body1
            )
            // Falls back to an empty string when no user is in the session.
            Text(
                text = UserSession.user?.email ?: "",
                modifier = Modifier.padding(horizontal = 20.dp),
                style = typography.h4
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "Not your email?",
                modifier = Modifier.clickable {
                    // Asks for an OTP for the session's msisdn, or an empty string if there is no
                    // user. The result arrives through createOtpUiState and the second effect
                    // handles it.
                    updateEmailOtpViewModel.createOtp(
                        UserSession.user?.msisdn ?: ""
                    )
                },
                style = typography.subtitle1.copy(color = auxiliarySeafoam800),
                textDecoration = TextDecoration.Underline
            )
            Spacer(modifier = Modifier.height(150.dp))
            Text(
                text = "Didn’t receive the verification link?",
                style = typography.body1
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Observed from LiveData. Both values are null until the view model first sets them.
            val second by sendEmailLinkViewModel.second.observeAsState()
            val isFinished by sendEmailLinkViewModel.isFinished.observeAsState()

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val annotatedTapHereString = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append("Resend Verification Link")
                    }
                }

                // The link is seafoam once the timer has finished and purple before that. A tap
                // only resends when isFinished is exactly true, so a null value before the first
                // emission also blocks the resend.
                ClickableText(
                    text = annotatedTapHereString,
                    style = typography.h4.copy(
                        color = if (isFinished == true) auxiliarySeafoam800 else mainPurple300,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    if (isFinished == true)
                        sendEmailLinkViewModel.resendEmailLink()
                }

                Spacer(modifier = Modifier.width(10.dp))
                // The remaining seconds show only while the timer is running and a value is
                // present.
                if (!second.isNullOrEmpty() && isFinished == false)
                    Text(
                        text = "($second)",
                        style = typography.h4
                            .copy(color = warning, fontWeight = FontWeight.Normal)
                    )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Fills the resource's placeholder with 3.
            Text(
                text = stringResource(R.string.only_3_times).format(3),
                style = typography.body1.copy(color = warning)
            )
        }

        val isLoading by sendEmailLinkViewModel.isLoading.observeAsState()
        // The overlay covers both flows: the view model's resend loading and the locally tracked
        // OTP loading.
        if (isLoading == true || isCreateOtpLoading) {
            LoadingScreen()
        }

        if (showErrorRemindDialog) {
            // Dismissing only hides the dialog. remindMessage keeps its text until the next error
            // replaces it.
            GomoRemindDialog(
                onDialogDismiss = { showErrorRemindDialog = false },
                textRemind = remindMessage
            )
        }
    }
}

@Composable
@Preview
private fun PreviewEmailVerificationScreen() {
    // The preview relies on the default viewModel() arguments to get both view models.
    GomoTheme {
        EmailVerificationScreen()
    }
}
