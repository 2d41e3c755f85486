package ph.com.talribex.gomo.ui.login

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feedback.ToastManager
import ph.com.talribex.common.errors.auth.CreateEmailVerificationError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * All callbacks default to no-ops and all view models to viewModel(), so the screen can be
 * composed with no arguments.
 */
@Composable
fun LoginScreen(
    verifyBiometricViewModel: VerifyBiometricViewModel = viewModel(),
    viewModel: LoginViewModel = viewModel(),
    userViewModel: UserViewModel = viewModel(),
    scrServiceViewModel: SCRServiceViewModel = viewModel(),
    onBackClickListener: () -> Unit = {},
    onLoginClickListener: () -> Unit = {},
    onForgotClickListener: () -> Unit = {},
    requestToVerifyEmail: () -> Unit = {},
    requestToActivate: (String) -> Unit = {},
    onBiometricClicked: () -> Unit = {},
    goToTerminated: () -> Unit = {},
    goToGuestSimOffer: () -> Unit = {},
    onCreateLogin2FAOtpSuccess: () -> Unit = {}
) {
    GomoSurface(Modifier.fillMaxSize()) {
        (LocalContext.current).apply {
            val resendResult =
                viewModel.resendResult.collectAsState()

            val createLoginOtp by
            viewModel.twoFAOtpCreateState.collectAsState()

            // The starting text is the locked message. Each error branch sets its own text at the
            // same time as it opens the dialog.
            val exceedLimitMessage = remember { mutableStateOf(getString(R.string.alert_error_into_user_number)) }
            val exceedLimitDialogOpen = remember { mutableStateOf(false) }

            val unverifiedEmailDialogOpen = remember { mutableStateOf(false) }

            // Keyed on the OTP state, so the effect restarts only when that state changes. It gets
            // the same dialog state holders, so OTP limit errors reuse the dialog below.
            LaunchedEffect(createLoginOtp) {
                loginOtpEffect(
                    this@apply,
                    viewModel,
                    onCreateLogin2FAOtpSuccess,
                    createLoginOtp,
                    exceedLimitDialogOpen,
                    exceedLimitMessage
                )
            }

            // This result is handled during composition, not in an effect. Every branch that acts
            // on it calls resetCreateEmailResult, so the navigation, toast or dialog is not
            // repeated on the next recomposition. An unsuccessful result with no error does
            // nothing.
            resendResult.value.let {
                if (it.successful == true) {
                    requestToVerifyEmail()
                    viewModel.resetCreateEmailResult()
                } else {
                    it.error?.let { resultError ->
                        when (resultError) {
                            CreateEmailVerificationError.NoInternet -> {
                                ToastManager.showToast(R.string.general_no_internet)
                            }
                            CreateEmailVerificationError.Timeout -> {
                                ToastManager.showToast(R.string.general_timeout)
                            }
                            CreateEmailVerificationError.GeneralError -> {
                                ToastManager.showToast(R.string.general_error)
                            }
                            CreateEmailVerificationError.GenerateLimit -> {
                                exceedLimitDialogOpen.value = true
                                exceedLimitMessage.value =
                                    getString(R.string.alert_error_generate_otp_limit_reach)
                            }
                            CreateEmailVerificationError.Locked -> {
                                exceedLimitDialogOpen.value = true
                                exceedLimitMessage.value =
                                    getString(R.string.alert_error_into_user_number)
                            }
                            else -> {
                                ToastManager.showToast(R.string.general_error)
                            }
                        }
                        // This reset runs for every error type, including the ones that only open
                        // the limit dialog.
                        viewModel.resetCreateEmailResult()
                    }
                }
            }

            val focusManager: FocusManager = LocalFocusManager.current

            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                loginConstraintContent(
                    viewModel,
                    verifyBiometricViewModel,
                    onBackClickListener,
                    onForgotClickListener,
                    goToGuestSimOffer,
                    userViewModel,
                    goToTerminated,
                    onLoginClickListener,
                    onBiometricClicked,
                    unverifiedEmailDialogOpen,
                    focusManager
                )
            }

            //Observe LoadingScreen and show at the very top level
            val isLoading = viewModel.isLoading.observeAsState()
            // A null value, before any SCR status arrives, shows no loading screen.
            val scrCompletedStatusGetLoginLoading = scrServiceViewModel.scrCompletedStatusData.observeAsState()
            // The login loading flag wins. SCR loading is checked only when it is off, so at most
            // one LoadingScreen is composed.
            if (isLoading.value == true) {
                LoadingScreen()
            } else {
                scrCompletedStatusGetLoginLoading.value?.let { statusData ->
                    if (statusData.loading) {
                        LoadingScreen()
                    }
                }
            }

            // Dismissing also clears the email verification result, not just this dialog's flag.
            if (unverifiedEmailDialogOpen.value) {
                GomoRemindDialog(
                    onDismiss = {
                        viewModel.resetCreateEmailResult()
                        unverifiedEmailDialogOpen.value = false
                    },
                    description = "Your account is not yet verified. Click the verification link sent to your email to proceed.",
                    buttonText = stringResource(R.string.button_ok)
                )
            }

            val isUnregistered = viewModel.isUnregistered.observeAsState()
            // Both buttons call createAccountClicked. Only the positive button also calls
            // requestToActivate, with an empty string.
            if (isUnregistered.value == true) {
                GomoTwoButtonDialog(
                    onNegativeClick = {
                        viewModel.createAccountClicked()
                    },
                    onPositiveClick = {
                        viewModel.createAccountClicked()
                        requestToActivate("")
                    },
                    description = "Sorry, this number is not yet registered. Please create an account to log in.",
                    positiveText = "Create an account"
                )
            }

            // Dismissing only closes the dialog. The message stays as it is until an error branch
            // replaces it.
            if (exceedLimitDialogOpen.value) {
                GomoRemindDialog(
                    onDismiss = {
                        exceedLimitDialogOpen.value = false
                    },
                    description = exceedLimitMessage.value
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewLoginScreen() {
    GomoTheme {
        LoginScreen()
    }
}
