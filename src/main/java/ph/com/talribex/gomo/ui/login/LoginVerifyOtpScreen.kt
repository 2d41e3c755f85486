/*
 * Shows the step where the user types a six-digit one-time code sent to their phone number or
 * email, and reacts to the results of creating and verifying that code. Data moves one way: the
 * screen reads StateFlows and a LiveData from LoginViewModel, and user actions call create2FAOtp
 * or verify2FAOtp, whose results come back through those same flows. Two LaunchedEffects, keyed on
 * the create and verify states, turn each result into toasts, dialogs or inline error text held in
 * remembered local state. Each effect then asks the view model to reset that state. The resend and
 * channel-switch links are gated by twoFAOtpStatus.canResend, and leaving the screen after success
 * or a fatal error goes through onBackClick.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.crypto.CryptoHelper
import app.feedback.ToastManager
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.mainPurple300
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.warning
import phone.formatPhoneLocal

/**
 * msisdn is shown, formatted, as the destination when the phone channel is active or no
 * encodeEmail is available; onBackClick is both the toolbar back action and the exit after success
 * or a fatal error.
 */
@Composable
fun TwoFAVerifyOtpScreen(
    msisdn: String,
    loginViewModel: LoginViewModel,
    onBackClick: () -> Unit
) {
    // Holds the digits typed so far; it is cleared whenever a new code is created successfully.
    var inputOtpValue by remember {
        mutableStateOf("")
    }

    val twoFAOtpConfig = loginViewModel.twoFAOtpConfig
    // Both states are collected as Compose state, so each emission recomposes the screen and can
    // rerun the keyed effects below.
    val create2FAOtpUiState by loginViewModel.twoFAOtpCreateState.collectAsState()
    val verify2FAOtpUiState by loginViewModel.twoFAOtpVerifyState.collectAsState()
    // Picks which destination is displayed and which channel the Try again and switch links
    // target.
    val current2FAChannel by loginViewModel.currentOtpChannel.collectAsState()
    val context = LocalContext.current
    // Each message starts as the generic unknown-error text, so a dialog opened before a specific
    // message is assigned still has text to show.
    var otpRemindMessage by remember {
        mutableStateOf(context.getString(R.string.common_unknown_error))
    }

    // Dismissing this dialog only hides it, and the user stays on the screen.
    var showOtpErrorRemindDialog by remember {
        mutableStateOf(false)
    }
    // The GET_INFO_FAILED branch opens the login dialog without setting this, so the dialog shows
    // whatever this last held, initially the unknown-error text.
    var loginRemindMessage by remember {
        mutableStateOf(context.getString(R.string.common_unknown_error))
    }

    // Dismissing this dialog also calls onBackClick, so it always leaves the screen.
    var showLoginErrorRemindDialog by remember {
        mutableStateOf(false)
    }

    var verifyValidMessage by remember {
        mutableStateOf(context.getString(R.string.common_unknown_error))
    }
    // Drives both the red text under the boxes and the isError styling of GomoOtpView.
    var showVerifyValidMessage by remember {
        mutableStateOf(false)
    }

    // Reruns whenever the create state changes; success starts the resend countdown and wipes the
    // inline error and the typed digits, so the fresh code starts from an empty field.
    LaunchedEffect(key1 = create2FAOtpUiState) {
        if (create2FAOtpUiState.success) {
            loginViewModel.startResendOtpCountDown()
            loginViewModel.resetCreateOtpUiState()
            showVerifyValidMessage = false
            verifyValidMessage = ""
            inputOtpValue = ""
        } else if (create2FAOtpUiState.error != null) {
            // Network and timeout errors become short toasts, limit and lock errors get a
            // dismissible dialog, and any other error opens the login dialog that exits the
            // screen.
            when (create2FAOtpUiState.error) {
                CreateOtpError.NoInternet -> {
                    ToastManager.showToast(R.string.no_internet_error)
                }
                CreateOtpError.Timeout -> {
                    ToastManager.showToast(R.string.common_timeout_error)
                }
                CreateOtpError.OtpGenerateLimit -> {
                    showOtpErrorRemindDialog = true
                    // The daily-limit text embeds a readable wait time built from the config.
                    otpRemindMessage = context.getString(
                        R.string.sim_swap_create_otp_failure_404_daily_limit,
                        twoFAOtpConfig.toFriendlyGenerateLimitTime()
                    )
                }
                CreateOtpError.CreateOtpLocked -> {
                    showOtpErrorRemindDialog = true
                    otpRemindMessage = context.getString(
                        R.string.sim_swap_create_otp_failure_monthly_limit
                    )
                }
                CreateOtpError.OtpRegeneratePeriodLimit -> {
                    showOtpErrorRemindDialog = true
                    otpRemindMessage = context.getString(
                        R.string.sim_swap_create_otp_failure_429_regen_pending_error
                    )
                }
                else -> {
                    loginRemindMessage = context.getString(
                        R.string.common_unknown_error
                    )
                    showLoginErrorRemindDialog = true
                }
            }
            // Runs after every error branch; the success branch already reset earlier.
            loginViewModel.resetCreateOtpUiState()
        }
    }

    // Checked in order: success wins over userStatus, which wins over error, so a GET_INFO_FAILED
    // result never reaches the error handling.
    LaunchedEffect(key1 = verify2FAOtpUiState) {
        if (verify2FAOtpUiState.success) {
            // Success leaves the screen first, then calls reset on twoFAOtpStatus.
            onBackClick()
            loginViewModel.twoFAOtpStatus.reset()
        } else if (verify2FAOtpUiState.userStatus == UserStatus.GET_INFO_FAILED) {
            showLoginErrorRemindDialog = true
        } else if (verify2FAOtpUiState.error != null) {
            when (verify2FAOtpUiState.error) {
                // Only the expired, invalid and already-used branches call onVerifyFailed; the
                // locked, network and fallback branches leave twoFAOtpStatus untouched.
                VerifyOtpError.VerifyOtpExpire -> {
                    loginViewModel.twoFAOtpStatus.onVerifyFailed()
                    verifyValidMessage = context.getString(R.string.sim_swap_verify_otp_failure_470_expired_error)
                    showVerifyValidMessage = true
                }
                VerifyOtpError.VerifyOtpInvalid -> {
                    loginViewModel.twoFAOtpStatus.onVerifyFailed()
                    showVerifyValidMessage = true
                    verifyValidMessage = context.getString(R.string.sim_swap_verify_otp_failure_471_invalid_error)
                }
                VerifyOtpError.VerifyOtpAlreadyUsed -> {
                    loginViewModel.twoFAOtpStatus.onVerifyFailed()
                    verifyValidMessage = context.getString(R.string.sim_swap_verify_otp_failure_474_invalid_error)
                    showVerifyValidMessage = true
                }
                // A locked code is reported in a dialog with the wait time from the config, not as
                // inline text under the boxes.
                VerifyOtpError.VerifyOtpLocked -> {
                    showOtpErrorRemindDialog = true
                    otpRemindMessage = context.getString(R.string.sim_swap_verify_otp_failure_473_otp_locked,
                        twoFAOtpConfig.toFriendlyVerifyLockTime())
                }
                VerifyOtpError.NoInternet -> {
                    ToastManager.showToast(R.string.no_internet_error)
                }
                VerifyOtpError.Timeout -> {
                    ToastManager.showToast(R.string.common_timeout_error)
                    loginViewModel.resetVerifyOtpUiState()
                }
                else -> {
                    ToastManager.showToast(R.string.common_general_error)
                }
            }
            // Runs after every error branch, so the effect can react again to the next emitted
            // state.
            loginViewModel.resetVerifyOtpUiState()
        }
    }

    GomoSurface {
        if (showOtpErrorRemindDialog) {
            GomoRemindDialog({
                showOtpErrorRemindDialog = false
            }, textRemind = otpRemindMessage)
        }

        if (showLoginErrorRemindDialog) {
            GomoRemindDialog({
                showLoginErrorRemindDialog = false
                onBackClick()
            }, textRemind = loginRemindMessage)
        }
        // The loading overlay appears while either the create or the verify request reports
        // loading.
        if (create2FAOtpUiState.loading || verify2FAOtpUiState.loading) {
            LoadingScreen()
        }
        val focusManager = LocalFocusManager.current
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GoMoToolbar(onLeftIconClickListener = onBackClick)

            Spacer(modifier = Modifier.height(60.dp))
            Text(
                text = stringResource(id = R.string.sim_swap_verification_otp_label),
                textAlign = TextAlign.Center,
                style = typography.h2,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Builds two lines: the fixed label, then the destination in bold.
            val annotatedString = buildAnnotatedString {
                append(stringResource(id = R.string.sim_swap_otp_send_the_registered))
                append("\n")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(
                        if (current2FAChannel == LoginOtpChannel.MSISDN) {
                            CryptoHelper.run { msisdn.formatPhoneLocal() }
                        } else {
                            // On the email channel this shows encodeEmail from the create state
                            // and falls back to the formatted phone number while that is null.
                            create2FAOtpUiState.encodeEmail ?: CryptoHelper.run { msisdn.formatPhoneLocal() }
                        }
                    )
                }
            }
            Text(
                text = annotatedString,
                textAlign = TextAlign.Center,
                style = typography.body1
            )

            Spacer(modifier = Modifier.height(60.dp))
            // OTP input view

            val displayMetrics = LocalContext.current.resources.displayMetrics
            // Converts the screen width from pixels to dp using the current density.
            val screenWidthDp = with(LocalDensity.current) {
                displayMetrics.widthPixels.toDp()
            }
            val padding = 40.dp
            val otpViewWidth = 50.dp
            val otpWidth = 6
            // Six boxes share the screen width left after padding, each at most 50.dp wide
            val maxOtpViewWidth = ((screenWidthDp - padding - otpViewWidth) / otpWidth).coerceAtMost(otpViewWidth)

            // For a 360.dp screen: (360 - 40 - 50) / 6 = 45.dp per box, so the boxes take 45 * 6 +
            // 50 = 320.dp and the view 360.dp in total; on a 480.dp screen the per-box value caps
            // at 50, giving 350 and 390.
            val otpWidthBoxWidth = maxOtpViewWidth * otpWidth + otpViewWidth
            val otpTotalWidth = padding + otpWidthBoxWidth

            GomoOtpView(
                inputOtpValue,
                { otpValue ->
                    showVerifyValidMessage = false
                    inputOtpValue = otpValue
                    // Verification fires on its own once the sixth digit arrives; a null
                    // challengeId is sent as an empty string, and focus is then cleared from the
                    // input.
                    if (inputOtpValue.length == 6) {
                        loginViewModel.verify2FAOtp(
                            inputOtpValue,
                            create2FAOtpUiState.challengeId ?: ""
                        )
                        focusManager.clearFocus()
                    }
                },
                modifier = Modifier
                    .width(otpTotalWidth)
                    .padding(horizontal = 20.dp),
                containerSize = maxOtpViewWidth,
                isError = showVerifyValidMessage
            )

            // The fixed 40.dp height reserves room for the error text, so the content below stays
            // put when the text appears or disappears.
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .align(Alignment.Start),
                contentAlignment = Alignment.TopStart
            ) {
                if (showVerifyValidMessage) {
                    Text(
                        text = verifyValidMessage,
                        textAlign = TextAlign.Start,
                        style = typography.body1.copy(color = error),
                        modifier = Modifier.padding(start = 22.dp, top = 5.dp)
                    )
                }
            }

            val otpCodeInDebug = loginViewModel.otpCodeInDebug.observeAsState()

            // The code from otpCodeInDebug is shown only when it holds a non-empty value.
            if (otpCodeInDebug.value.isNullOrEmpty().not()) {
                Text(otpCodeInDebug.value?:"")
            }

            Spacer(modifier = Modifier.height(40.dp))

            // End of OTP input view
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = stringResource(id = R.string.sim_swap_otp_do_not_receive),
                    textAlign = TextAlign.Center,
                    style = typography.body1
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Try again is drawn in seafoam when a resend is allowed and in purple otherwise;
                // while it is blocked, the value of resendCountdown is appended in brackets in the
                // warning color.
                val annotatedStringTryAgain = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = if (loginViewModel.twoFAOtpStatus.canResend()) auxiliarySeafoam800 else mainPurple300,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(stringResource(id = R.string.common_try_again))
                    }
                    if (loginViewModel.twoFAOtpStatus.canResend().not()) {
                        withStyle(
                            style = SpanStyle(
                                color = warning
                            )
                        ) {
                            append(" (${loginViewModel.twoFAOtpStatus.resendCountdown()})")
                        }
                    }
                }
                Text(
                    text = annotatedStringTryAgain,
                    textAlign = TextAlign.Center,
                    style = typography.h4.copy(fontWeight = FontWeight.Normal),
                    modifier = Modifier.clickable {
                        // A tap while resending is blocked does nothing; otherwise a new code is
                        // requested on the current channel, and its result reaches the create
                        // effect above.
                        if (loginViewModel.twoFAOtpStatus.canResend()) {
                            loginViewModel.create2FAOtp(current2FAChannel)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(30.dp))
                // Offers whichever channel is not in use; the tap below requests a code on that
                // other channel under the same canResend gate as Try again.
                val annotatedStringTryOtherWay = stringResource(
                    if (current2FAChannel == LoginOtpChannel.MSISDN) {
                        R.string.sim_swap_try_by_email
                    } else {
                        R.string.sim_swap_try_by_msisdn
                    }
                )
                Text(
                    text = annotatedStringTryOtherWay,
                    textDecoration = TextDecoration.Underline,
                    style = typography.h4.copy(
                        color = if (loginViewModel.twoFAOtpStatus.canResend()) auxiliarySeafoam800 else mainPurple300
                    ),
                    modifier = Modifier.clickable {
                        if (loginViewModel.twoFAOtpStatus.canResend()) {
                            loginViewModel.create2FAOtp(
                                if (current2FAChannel == LoginOtpChannel.MSISDN) LoginOtpChannel.EMAIL
                                else LoginOtpChannel.MSISDN
                            )
                        }
                    }
                )
                Spacer(modifier = Modifier.height(30.dp))
                // Shown only after at least one failed verification and when verifyRetryCount
                // isn't Int.MAX_VALUE; with verifyRetryCount 5 and two failures, the message is
                // formatted with 3.
                if (loginViewModel.twoFAOtpStatus.verifyFailedCount() != 0 && twoFAOtpConfig.verifyRetryCount != Int.MAX_VALUE) {
                    Text(
                        text = stringResource(
                            R.string.sim_swap_verify_by_msisdn_retry_message_remaing_format,
                            twoFAOtpConfig.verifyRetryCount - loginViewModel.twoFAOtpStatus.verifyFailedCount()
                        ),
                        textAlign = TextAlign.Center,
                        style = typography.body1.copy(
                            color = warning
                        ),
                        modifier = Modifier.padding(horizontal = 20.dp)
                    )
                }
            }
        }
    }
}
