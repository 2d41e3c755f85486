/*
 * Compose screen where the user enters a six-digit OTP sent to the given number, driven by three
 * state flows from OtpViewModel: OTP config, create-OTP result and verify-OTP result. Typing the
 * sixth digit calls verifyOtp, and the resend link calls createOtp with a purpose string chosen
 * from otpWay. Two LaunchedEffects watch the create and verify results and turn each error into a
 * toast, an inline message under the OTP boxes, a reminder dialog or navigation. Each handled
 * result is then reset in the view model. A successful verify reports through onVerifySuccess; for
 * PORT_OUT it first goes through a confirmation dialog.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.mainPurple300
import ph.com.talribex.gomo.ui.theme.warning
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.model.otp.SCROtpConfig
import phone.formatPhoneLocal
import app.crypto.CryptoHelper

/**
 * Preview of the activation flow with a sample local number and a sample secret; every callback is
 * a no-op.
 */
@Preview
@Composable
fun PreviewSimNumberActivateOptScreen() {
    GomoTheme {
        VerifyMsisdnOtpScreen(
            otpWay = OtpVerificationWay.SCR_FROM_ACTIVATE,
            enableBack = true,
            msisdn = "09171234567",
            newSecret = "XYZ123",
            otpViewModel = hiltViewModel(),
            onBackClick = {},
            onReenterNumber = {},
            goToTerminated = {},
            onVerifySuccess = { _, _, _, _ -> }
        )
    }
}

/**
 * Drives the OTP entry and verification UI. enableBack controls only the toolbar back icon, and
 * newSecret is passed unchanged to every verifyOtp call. onVerifySuccess receives the msisdn, the
 * verified userIdentifier, an empty string and isApplicationExist. After a PORT_OUT confirmation
 * it instead receives msisdn, "", "" and false.
 */
@Composable
fun VerifyMsisdnOtpScreen(
    otpWay: OtpVerificationWay,
    enableBack: Boolean = true,
    msisdn: String,
    newSecret: String?,
    otpViewModel: OtpViewModel,
    onBackClick: () -> Unit,
    onReenterNumber: () -> Unit,
    goToTerminated: () -> Unit = {},
    onVerifySuccess: (String, String, String, Boolean?) -> Unit,
) {
    // Digits typed so far; only the OTP view's change callback writes it, so it is not cleared
    // after a failed verify.
    val optValue = remember { mutableStateOf("") }
    // Read again on every recomposition; supplies the generate-limit and lock times in the
    // messages below and the verifyRetryCount used by the remaining-attempts hint.
    val otpConfig = otpViewModel.otpConfigUiState.collectAsState().value.otpConfig
    val createOtpUiState = otpViewModel.createOtpUiState.collectAsState()
    val verifyOtpUiState = otpViewModel.verifyOtpUiState.collectAsState()
    val context = LocalContext.current
    // Shared by the create and verify handlers, which both show their messages through the one
    // GomoRemindDialog; it defaults to the generic error text.
    val remindMessage = remember { mutableStateOf(context.getString(R.string.error_other)) }
    val showErrorRemindDialog = remember { mutableStateOf(false) }
    // Inline error shown under the OTP boxes while showVerifyValidMessage is true; any edit to the
    // OTP hides it again.
    val verifyValidMessage = remember { mutableStateOf(context.getString(R.string.error_other)) }
    val showVerifyValidMessage = remember { mutableStateOf(false) }
    // Set only when a verify succeeds in the PORT_OUT flow.
    val showPortOutConfirmDialog = remember { mutableStateOf(false) }

    // Re-runs whenever the view model emits a new create state, and ignores states that are still
    // loading. The handled branches call resetCreateOtpUiState so the same result is not acted on
    // twice.
    LaunchedEffect(createOtpUiState.value) {
        if (!createOtpUiState.value.loading) {
            if (createOtpUiState.value.success) {
                // Starting the countdown makes otpStatus.canResend() false, which disables the
                // resend link until the countdown ends.
                otpViewModel.startResendOtpCountDown()
                otpViewModel.resetCreateOtpUiState()
            } else if (createOtpUiState.value.error != null) {
                // Network, timeout and general errors become toasts and Terminated navigates away;
                // every other error goes to the else branch, which opens the reminder dialog.
                when (createOtpUiState.value.error) {
                    CreateOtpError.GeneralError -> {
                        otpViewModel.showToastMessage(R.string.error_other)
                    }
                    CreateOtpError.NoInternet -> {
                        otpViewModel.showToastMessage(R.string.error_no_network)
                    }
                    CreateOtpError.Timeout -> {
                        otpViewModel.showToastMessage(R.string.error_timeout)
                    }
                    CreateOtpError.SCROtpError.Terminated -> {
                        goToTerminated()
                    }
                    else -> {
                        // The dialog flag is set before the message is chosen. Both are Compose
                        // state, so the dialog shows whatever remindMessage holds once this block
                        // ends, even in a branch that does not assign it.
                        showErrorRemindDialog.value = true
                        when (createOtpUiState.value.error) {
                            CreateOtpError.OtpGenerateLimit -> {
                                remindMessage.value = context.getString(R.string.create_otp_generate_limit,
                                    otpConfig.toFriendlyGenerateLimitTime())
                            }
                            // Only the port-in tracking flows get the specific text; in other
                            // flows remindMessage keeps its previous value while the dialog still
                            // opens.
                            CreateOtpError.PortInOtpError.PrePortInHasNotApplication -> {
                                if (otpWay == OtpVerificationWay.TRACK_PORT_IN
                                    || otpWay == OtpVerificationWay.TRACK_PORT_IN_LINK
                                ) {
                                    remindMessage.value =
                                        context.getString(R.string.create_port_in_otp_not_applicated)
                                }
                            }
                            // Outside the tracking flows this branch resets and returns early, but
                            // showErrorRemindDialog is already true, so the dialog still opens
                            // with the unchanged remindMessage.
                            CreateOtpError.PortInOtpError.AlreadyPortIn -> {
                                if (otpWay == OtpVerificationWay.TRACK_PORT_IN
                                    || otpWay == OtpVerificationWay.TRACK_PORT_IN_LINK
                                ) {
                                    remindMessage.value =
                                        context.getString(R.string.create_port_in_otp_already_port_out)
                                } else {
                                    otpViewModel.resetCreateOtpUiState()
                                    return@LaunchedEffect
                                }
                            }
                            CreateOtpError.PortInOtpError.BlockGomoUser -> {
                                remindMessage.value = context.getString(R.string.create_port_in_otp_block_gomo_user)
                            }
                            // The ICCID mismatch text applies only to the SIM replacement flow;
                            // other flows return early the same way as AlreadyPortIn above.
                            CreateOtpError.IccidNotFound -> {
                                if (otpWay == OtpVerificationWay.PROCESS_SIM_REPLACEMENT) {
                                    remindMessage.value = context.getString(R.string.error_simSwap_iccid_not_match)
                                } else {
                                    otpViewModel.resetCreateOtpUiState()
                                    return@LaunchedEffect
                                }
                            }
                            CreateOtpError.IsInvalidMsisdn -> {
                                remindMessage.value = context.getString(R.string.error_request_failed)
                            }
                            CreateOtpError.OnlySimReplacement -> {
                                remindMessage.value = context.getString(R.string.error_sim_replacement_only)
                            }
                            CreateOtpError.InternalOtpError.NotSimReplacement -> {
                                remindMessage.value = context.getString(R.string.error_simSwap_invalid)
                            }
                            CreateOtpError.SimExpired -> {
                                remindMessage.value = context.getString(R.string.error_simSwap_sim_expired)
                            }
                            CreateOtpError.SCROtpError.AlreadyRegistered -> {
                                remindMessage.value = context.getString(R.string.create_otp_already_registered)
                            }
                            // Resetting here and returning early has the same effect as falling
                            // through to the shared reset at the end.
                            CreateOtpError.OSSGomoGeneralError -> {
                                remindMessage.value = context.getString(R.string.error_request_failed)
                                otpViewModel.resetCreateOtpUiState()
                                return@LaunchedEffect
                            }
                            CreateOtpError.CreateOtpLocked -> {
                                // SCR configs get a fixed "locked for today" text; any other
                                // config has its friendly verify-lock time formatted into the
                                // message.
                                remindMessage.value = if (otpConfig is SCROtpConfig) {
                                    context.getString(R.string.create_otp_scr_already_locked_today)
                                } else {
                                    context.getString(R.string.scr_create_otp_locked,
                                        otpConfig.toFriendlyVerifyLockTime())
                                }
                                otpViewModel.resetCreateOtpUiState()
                                return@LaunchedEffect
                            }
                            else -> {
                                remindMessage.value = context.getString(R.string.error_other)
                            }
                        }
                    }
                }
                // Shared reset for every create-error branch that did not return early.
                otpViewModel.resetCreateOtpUiState()
            }
        }
    }

    // Re-runs on each new verify state and skips loading states, like the create handler above.
    LaunchedEffect(verifyOtpUiState.value) {
        if (!verifyOtpUiState.value.loading) {
            if (verifyOtpUiState.value.success) {
                // In PORT_OUT, success is reported only after the user confirms the dialog; every
                // other flow reports right away with the verified userIdentifier and
                // isApplicationExist.
                if (otpWay == OtpVerificationWay.PORT_OUT) {
                    showPortOutConfirmDialog.value = true
                } else {
                    onVerifySuccess(
                        msisdn,
                        verifyOtpUiState.value.userIdentifier,
                        "",
                        verifyOtpUiState.value.isApplicationExist
                    )
                }
                // Records the success on otpStatus in both branches.
                otpViewModel.otpStatus.onVerifySucceeded()
            } else if (verifyOtpUiState.value.error != null) {
                when (verifyOtpUiState.value.error) {
                    // Expired, invalid and already-used codes each record a failure on otpStatus,
                    // which raises verifyFailedCount for the remaining-attempts hint, and show the
                    // message inline under the boxes instead of in a dialog.
                    VerifyOtpError.VerifyOtpExpire -> {
                        otpViewModel.otpStatus.onVerifyFailed()
                        verifyValidMessage.value = context.getString(R.string.verify_otp_expire)
                        showVerifyValidMessage.value = true
                    }
                    VerifyOtpError.VerifyOtpInvalid -> {
                        otpViewModel.otpStatus.onVerifyFailed()
                        showVerifyValidMessage.value = true
                        verifyValidMessage.value = context.getString(R.string.verify_otp_invalid)
                    }
                    VerifyOtpError.VerifyOtpAlreadyUsed -> {
                        otpViewModel.otpStatus.onVerifyFailed()
                        verifyValidMessage.value = context.getString(R.string.verify_otp_used)
                        showVerifyValidMessage.value = true
                    }
                    // A lock opens the reminder dialog with the friendly lock time and does not
                    // record a failed attempt.
                    VerifyOtpError.VerifyOtpLocked -> {
                        showErrorRemindDialog.value = true
                        remindMessage.value = context.getString(R.string.verify_otp_block,
                            otpConfig.toFriendlyVerifyLockTime())
                    }
                    VerifyOtpError.NoInternet -> {
                        otpViewModel.showToastMessage(R.string.error_no_network)
                    }
                    VerifyOtpError.Timeout -> {
                        otpViewModel.showToastMessage(R.string.error_timeout)
                        otpViewModel.resetVerifyOtpUiState()
                    }
                    // The dialog's dismiss handler recognises this case by its message text and
                    // navigates back.
                    VerifyOtpError.ForgotPinOtpError.SamePin -> {
                        showErrorRemindDialog.value = true
                        remindMessage.value = context.getString(R.string.forgot_pin_same_pin)
                    }
                    else -> {
                        otpViewModel.showToastMessage(R.string.default_error)
                    }
                }
                // Clears the verify error so the same error is not handled again when the effect
                // next runs.
                otpViewModel.resetVerifyOtpUiState()
            }
        }
    }

    GomoSurface {
        // Dismissing the dialog compares the shown text with the same-PIN string; only that case
        // also calls onBackClick.
        if (showErrorRemindDialog.value) {
            GomoRemindDialog(
                onDialogDismiss = {
                    showErrorRemindDialog.value = false
                    if (remindMessage.value == context.getString(R.string.forgot_pin_same_pin)) {
                        onBackClick()
                    }
                },
                textRemind = remindMessage.value
            )
        }

        // Besides the flag, this checks the flow again, so the dialog can open only in PORT_OUT.
        if (showPortOutConfirmDialog.value && otpWay == OtpVerificationWay.PORT_OUT) {
            GomoTwoButtonDialog(
                textMessage = stringResource(id = R.string.goto_port_out),
                onDialogDismiss = { showPortOutConfirmDialog.value = false },
                onConfirmClick = {
                    onVerifySuccess(msisdn, "", "", false)
                }
            )
        }

        // Full loading overlay shown while either a create or a verify request is in flight.
        if (createOtpUiState.value.loading || verifyOtpUiState.value.loading) {
            LoadingScreen()
        }
        // Used to drop focus, and so the keyboard, once six digits are entered.
        val focusManager = LocalFocusManager.current

        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When enableBack is false the back icon is hidden; onBackClick is still passed as its
            // listener.
            GoMoToolbar(
                hideBackIcon = !enableBack,
                onLeftIconClickListener = onBackClick
            )

            Spacer(modifier = Modifier.height(60.dp))

            Text(
                text = stringResource(R.string.sim_number_activation),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = typography.h2
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.sim_number_activation_desc))
                    append("\n")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(CryptoHelper.run { msisdn.formatPhoneLocal() })
                    }
                },
                textAlign = TextAlign.Center,
                style = typography.body1
            )
            // The "tap to input" link for re-entering the number is hidden for flows listed in
            // InputMsisdnFragment.SKIP_INPUT_MSISDN_TYPES.
            if (!InputMsisdnFragment.SKIP_INPUT_MSISDN_TYPES.contains(otpWay)) {
                Spacer(modifier = Modifier.height(10.dp))
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.tap_to_input)),
                    style = typography.body1.copy(
                        color = auxiliarySeafoam800,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                    ),
                    onClick = { onReenterNumber() }
                )
            }

            Spacer(modifier = Modifier.height(60.dp))
            // Box size shrinks to fit the screen width, capped at 50.dp
            val screenWidth = with(LocalDensity.current) { LocalContext.current.resources.displayMetrics.widthPixels.toDp() }
            // The 40.dp taken off matches the 20.dp horizontal padding applied on each side of the
            // OTP view.
            val containerWidth = screenWidth - 40.dp
            // The 50.dp taken off is left for spacing, and the rest is split across six boxes.
            // Example: a 360.dp screen gives container 320.dp and (320 − 50) / 6 = 45.dp per box;
            // a 480.dp screen gives 390 / 6 = 65.dp, capped to 50.dp.
            val otpSize = ((containerWidth - (50.dp)) / 6).coerceAtMost(50.dp)
            // The view width adds the padding back: 40 + 50 + 6 × 45 = 360.dp in the first example
            // above, and 40 + 50 + 300 = 390.dp on the wider screen.
            val otpViewWidth = 40.dp + (50.dp + otpSize * 6)

            GomoOtpView(
                otpText = optValue.value,
                onOtpTextChange = {
                    showVerifyValidMessage.value = false
                    optValue.value = it
                    if (optValue.value.length == 6) {
                        // Verification starts only when the text length is exactly six. The two
                        // port-in entry flows pass the purpose "port_in_eligibility_application";
                        // every other flow passes null.
                        otpViewModel.verifyOtp(optValue.value, msisdn,
                            if (otpWay == OtpVerificationWay.PORT_IN_FROM_BUY || otpWay == OtpVerificationWay.PORT_IN_FROM_COMMON)
                                "port_in_eligibility_application" else null, newSecret)
                        focusManager.clearFocus()
                    }
                },
                modifier = Modifier
                    .width(otpViewWidth)
                    .padding(horizontal = 20.dp),
                containerSize = otpSize,
                isError = showVerifyValidMessage.value
            )
            // The fixed 40.dp box keeps the space reserved, so the layout below does not jump when
            // the inline error appears or disappears.
            Box(Modifier.height(40.dp).align(Alignment.Start), contentAlignment = Alignment.TopStart) {
                if (showVerifyValidMessage.value) {
                    Text(
                        text = verifyValidMessage.value,
                        style = typography.body1.copy(color = error),
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(start = 22.dp, top = 5.dp)
                    )
                }
            }
            // The LiveData code is drawn as plain text, and only when it is non-empty.
            val otpCodeInDebug by otpViewModel.otpCodeInDebug.observeAsState()
            if (otpCodeInDebug?.isNotEmpty() == true) {
                Text(text = otpCodeInDebug.orEmpty())
            }

            Spacer(modifier = Modifier.height(40.dp))
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(id = R.string.otp_not_receive),
                    textAlign = TextAlign.Center,
                    style = typography.body1
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = buildAnnotatedString {
                        // The link colour follows canResend(): seafoam when resending is allowed,
                        // purple while the countdown runs. During the countdown the remaining time
                        // is appended in the warning colour.
                        withStyle(
                            style = SpanStyle(
                                color = if (otpViewModel.otpStatus.canResend()) auxiliarySeafoam800 else mainPurple300,
                                fontWeight = FontWeight.Bold,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(stringResource(id = R.string.sim_activate_resend_otp))
                        }
                        if (!otpViewModel.otpStatus.canResend()) {
                            withStyle(style = SpanStyle(color = warning)) {
                                append(" (${otpViewModel.otpStatus.resendCountdown()})")
                            }
                        }
                    },
                    style = typography.h4.copy(
                        fontWeight = FontWeight.Normal
                    ),
                    modifier = Modifier
                        .clickable {
                            // Taps during the countdown are ignored. The purpose sent with
                            // createOtp depends on the flow: port-in tracking uses
                            // "get_port_in_info", SIM replacement uses "sim_replacement", SCR
                            // activation uses "activation", SCR from the profile or home-loading
                            // screen uses "login", and all other flows send null.
                            if (otpViewModel.otpStatus.canResend()) {
                                otpViewModel.createOtp(msisdn, when (otpWay) {
                                    OtpVerificationWay.TRACK_PORT_IN,
                                    OtpVerificationWay.TRACK_PORT_IN_LINK
                                    -> "get_port_in_info"
                                    OtpVerificationWay.PROCESS_SIM_REPLACEMENT
                                    -> "sim_replacement"
                                    OtpVerificationWay.SCR_FROM_ACTIVATE
                                    -> "activation"
                                    OtpVerificationWay.SCR_FROM_PROFILE,
                                    OtpVerificationWay.SCR_FROM_HOME_LOADING
                                    -> "login"
                                    else -> null
                                })
                            }
                        },
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The remaining-attempts hint appears only after at least one recorded verify
                // failure, and stays hidden when verifyRetryCount equals Int.MAX_VALUE.
                if (otpViewModel.otpStatus.verifyFailedCount() != 0 && otpConfig.verifyRetryCount != Int.MAX_VALUE) {
                    Text(
                        text = stringResource(id = R.string.otp_remining_verify_count),
                        style = typography.body1.copy(color = warning),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 20.dp)
                    )
                }
            }
        }
    }
}
