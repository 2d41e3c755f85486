/*
 * Draws the login form inside a ConstraintLayout scope. It places a toolbar, a header column with
 * the mobile number field and a six-digit PIN view, an attempts or lockout notice, a forgot-PIN
 * link, the login button, an optional biometric shortcut and a set of status dialogs. Screen
 * values come from LiveData on LoginViewModel and VerifyBiometricViewModel, read with
 * observeAsState, so each new value recomposes the layout. Typed input flows back through
 * updateMobileNumber and updatePin. Consumed user statuses raise local dialog flags, and a
 * successful biometric result starts a login.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.gomo.ui.biometric.BiometricAuthenticateCase
import ph.com.talribex.gomo.ui.biometric.GetBiometricResult
import ph.com.talribex.gomo.ui.biometric.VerifyBiometricViewModel
import ph.com.talribex.gomo.ui.components.GoMoPhoneNumberTextField
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.R

/**
 * Draws the screen each time it is invoked. It must be invoked from within the content of the
 * ConstraintLayout that owns scope, since every child is placed through constrainAs on refs
 * created from that scope.
 */
class LoginScreenConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val viewModel: LoginViewModel,
    private val verifyBiometricViewModel: VerifyBiometricViewModel,
    private val onBackClickListener: () -> Unit,
    private val onForgotClickListener: () -> Unit,
    private val goToGuestSimOffer: () -> Unit,
    private val userViewModel: UserViewModel,
    private val goToTerminated: () -> Unit,
    private val showEmailVerificationDialog: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val onLoginClickListener: () -> Unit,
    private val onBiometricClicked: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // reset() must run before createRefs() so references are rebuilt from scratch on every
        // recomposition.
        scope.reset()
        // with(scope) brings createRefs, constrainAs and parent into reach for every child below.
        with(scope) {

            // Stays null until the view model first emits. The checks below treat null as 3, which
            // draws no notice and puts the forgot link under the header.
            val attemptsRemaining by viewModel.errorCount.observeAsState()

            // Gates the number field and, together with setupBio, the login button.
            var fragmentShownAutoFromBack by remember { mutableStateOf(true) }

            var setupBio by remember { mutableStateOf(true) }

            // Decides whether the biometric shortcut column above the login button is drawn.
            var isEnableLoginEnable by remember { mutableStateOf(false) }

            // This runs once per status change. Null before the first emission is ignored, and any
            // other status than SUCCESS clears the stored biometric authentication.
            val biometricStatus = verifyBiometricViewModel.biometricStatus.observeAsState().value
            LaunchedEffect(biometricStatus) {
                when (biometricStatus) {
                    // Loading the wrapper on success feeds cipherWrapper below, and through it the
                    // shortcut.
                    BiometricAuthenticateCase.SUCCESS -> verifyBiometricViewModel.getCipherTextWrapper()
                    null -> Unit
                    else -> {
                        isEnableLoginEnable = false
                        verifyBiometricViewModel.clearStoredAuthentic()
                    }
                }
            }

            val cipherWrapper by verifyBiometricViewModel.ciphertextWrapper.observeAsState()

            // Recomputed on every recomposition, so the shortcut is shown exactly while a cipher
            // text wrapper is held.
            isEnableLoginEnable =
                (cipherWrapper != null)

            // tvSubTitle is constrained by whichever notice is drawn, and bioGroup only while the
            // shortcut is shown.
            val (
                toolbar,
                columnHeader,
                tvSubTitle,
                tvForgot,
                btnLogin,
                bioGroup
            ) = createRefs()

            // Pinned to the top of the parent; the header column hangs from its bottom.
            GoMoToolbar(
                modifier = Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                },
                onLeftIconClickListener = onBackClickListener
            )

            val mobileNumber by viewModel.mobileNumber.observeAsState()
            val pin by viewModel.pin.observeAsState()
            val isPinError by viewModel.isPinError.observeAsState()
            val pinErrorMessage by viewModel.pinErrorMessage.observeAsState()
            val isPasswordError by viewModel.isPasswordError.observeAsState()

            var mobileNumberOnEditing by remember { mutableStateOf(false) }

            val showBiometricDialog = remember { mutableStateOf(false) }

            val requestPin = remember { mutableStateOf(false) }

            val dummyPin = remember { mutableStateOf(false) }

            val pinRules = remember { mutableStateOf(false) }

            val inActiveNumber = remember { mutableStateOf(false) }

            val deleteNumber = remember { mutableStateOf(false) }

            // The status handler raises the dialog flags declared above.
            // Each flag is cleared only by its own dialog's dismiss.
            viewModel.userStatus.observeAsState().value?.consume(
                LoginUserStatusHandler(
                    viewModel,
                    userViewModel,
                    goToTerminated,
                    showEmailVerificationDialog,
                    shouldShowNonGomoNumberDialog = showBiometricDialog,
                    shouldShowExpiredDialog = pinRules,
                    shouldShowSimReplacementDialog = dummyPin,
                    shouldShowPortedOutDialog = requestPin,
                    shouldShowFraudDialog = inActiveNumber,
                    shouldShowDeletedDialog = deleteNumber
                )
            )

            // Sits under the toolbar and holds the title, the number field, the PIN view and the
            // PIN error text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(columnHeader) {
                        top.linkTo(toolbar.bottom)
                    }
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = "Enter your NOVA number to log in",
                    textAlign = TextAlign.Center,
                    style = typography.h3.copy(fontSize = 21.sp)
                )

                Spacer(Modifier.height(33.dp))

                // Set while a biometric login fills in the number, so the field may take the new
                // initial value. Any typing clears it again, and from then on the user's own text
                // stands.
                var loginOnWait by remember {
                    mutableStateOf(false)
                }

                // Read inside the column so the handler can reach the loginOnWait setter declared
                // just above.
                verifyBiometricViewModel.getBiometricResult.observeAsState().value?.consume(
                    biometricResultHandler(viewModel, loginOnWait = {
                        loginOnWait = it
                    })
                )

                // Enabled only while fragmentShownAutoFromBack is true. Focus changes feed
                // mobileNumberOnEditing, which drives the error state.
                GoMoPhoneNumberTextField(
                    onValueChange = {
                        loginOnWait = false
                        viewModel.updateMobileNumber(it)
                    },
                    enabled = fragmentShownAutoFromBack,
                    label = "Mobile Number",
                    errorMessage = if (isPasswordError != true && !mobileNumberOnEditing) stringResource(R.string.msisdn_input_number_invalid) else "",
                    isError = isPasswordError == true || mobileNumberOnEditing,
                    initialValue = mobileNumber ?: "",
                    canUpdateInitialValue = loginOnWait,
                    onFocusChange = { mobileNumberOnEditing = it },
                )

                Spacer(Modifier.height(20.dp))

                Text(
                    text = "6-Digit PIN",
                    modifier = Modifier.fillMaxWidth(),
                    style = typography.body2
                )

                Spacer(Modifier.height(10.dp))

                // Each change reaches the view model first, then focus is cleared once the text is
                // six characters long.
                GomoOtpView(
                    otpText = pin ?: "",
                    onOtpTextChange = {
                        viewModel.updatePin(it)
                        clearFocusWhenFinished(it, focusManager)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    isError = isPinError != false,
                    password = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword))

                Spacer(Modifier.height(10.dp))

                AnimatedVisibility(visible = isPinError ?: false) {
                    Text(
                        text = pinErrorMessage ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        style = typography.caption
                    )
                }
            }

            // Only 1 or 2 show this line. With 2 it reads "You can try 2 more times" and with 1
            // "You can try 1 more time". Null falls back to 3 and shows nothing.
            if ((attemptsRemaining ?: 3) in 1..2) {
                Text(
                    text = "You can try $attemptsRemaining more ${if ((attemptsRemaining ?: 3) == 1) "time" else "times"}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .constrainAs(tvSubTitle) {
                            top.linkTo(columnHeader.bottom)
                        },
                    textAlign = TextAlign.Center,
                    style = typography.body1.copy(color = auxiliaryYellow800)
                )
            }

            // At zero the lockout text takes the notice's place under the same tvSubTitle ref. The
            // PIN error message is set on every composition while the count stays at zero.
            if (attemptsRemaining == 0) {

                viewModel.updatePinErrorMessage("This account is temporarily locked. ")
                // Observed only inside this branch, so the countdown recomposes the screen only
                // while the account is locked.
                val second by viewModel.second.observeAsState()
                buildAnnotatedString {

                    append("You may try again in ")

                    withStyle(
                        style = SpanStyle(
                            color = auxiliaryYellow800
                        )
                    ) {
                        // The countdown is drawn in brackets, for example "(30)", in the yellow
                        // highlight colour.
                        append("($second)")
                    }

                }.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .constrainAs(tvSubTitle) {
                                top.linkTo(columnHeader.bottom)
                            },
                        textAlign = TextAlign.Center,
                        style = typography.body1
                    )
                }
            }

            Text(
                text = stringResource(R.string.forgot_pin),
                modifier = Modifier
                    .constrainAs(tvForgot) {
                        // Any count below 3, zero included, links the forgot text under the
                        // notice. At 3 or null it links under the header, because no tvSubTitle is
                        // drawn then.
                        top.linkTo(if ((attemptsRemaining ?: 3) < 3) tvSubTitle.bottom else columnHeader.bottom)
                    }
                    .clickable {
                        onForgotClickListener()
                    },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = typography.subtitle1.copy(color = auxiliarySeafoam800)
            )

            // Anchored to the bottom of the parent; the biometric column stacks on its top.
            GradientButton(
                text = "Log in",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(btnLogin) {
                        bottom.linkTo(parent.bottom)
                    },
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    mobileNumberOnEditing = false
                    onLoginClickListener()
                },
                enabled = setupBio && fragmentShownAutoFromBack,
            )

            // Drawn only while a cipher text wrapper is held; the image tap hands control to
            // onBiometricClicked.
            if (isEnableLoginEnable) Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bioGroup) {
                        bottom.linkTo(btnLogin.top)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Log in with biometrics",
                    style = typography.body1
                )
                Spacer(Modifier.height(5.dp))

                Image(
                    painter = painterResource(R.drawable.ic_biometric_login),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp, 60.dp)
                        .clickable {
                            onBiometricClicked.invoke()
                        }
                )

            }

            // Each dialog below shows while its flag is true and clears only that flag on dismiss.
            // The handler parameter tells which status raises it: showBiometricDialog is the
            // non-GoMo number flag, requestPin the ported-out flag, and dummyPin the SIM
            // replacement flag.
            if (showBiometricDialog.value) {
                GomoRemindDialog(
                    onDialogDismiss = {
                        showBiometricDialog.value = false
                    },
                    textRemind = stringResource(R.string.non_gomo_number)
                )
            }

            if (requestPin.value) {
                GomoRemindDialog(
                    onDialogDismiss = {
                        requestPin.value = false
                    },
                    textRemind = stringResource(R.string.ported_out_number)
                )
            }

            if (dummyPin.value) {
                GomoRemindDialog(
                    onDialogDismiss = {
                        dummyPin.value = false
                    },
                    textRemind = stringResource(R.string.sim_replacement_number)
                )
            }

            // pinRules is the expired-SIM flag passed to the handler.
            if (pinRules.value) {

                // Confirm opens the guest SIM offer and cancel goes back. Neither one clears
                // pinRules; only dismiss does.
                GomoTwoButtonDialog(
                    title = stringResource(R.string.sim_expired),
                    onDialogDismiss = {
                        pinRules.value = false
                    },
                    onConfirmClick = {
                        goToGuestSimOffer()
                    },
                    onCancelClick = {
                        onBackClickListener()
                    },
                    textTopButton = "Get a NOVA SIM",
                    textBottomButton = "Back"
                )
            }

            // inActiveNumber is the fraud flag passed to the handler.
            if (inActiveNumber.value) {
                GomoRemindDialog(
                    onDialogDismiss = {
                        inActiveNumber.value = false
                    },
                    textRemind = "Sorry, you are not able to log in as there is something wrong with your account.",
                )
            }

            // deleteNumber is the deleted-account flag passed to the handler.
            if (deleteNumber.value) {
                GomoRemindDialog(
                    onDialogDismiss = {
                        deleteNumber.value = false
                    },
                    textRemind = "Sorry, your NOVA account has been deleted. To retrieve your account, please leave a message via NOVA's Facebook Messenger.",
                    textButton = "Chat with us",
                    onConfirmClick = {

                    },
                )
            }
        }
    }

}

/** Logs in with the number and PIN the biometric prompt decrypted; the number field waits meanwhile. */
private fun biometricResultHandler(viewModel: LoginViewModel, loginOnWait: (Boolean) -> Unit): (GetBiometricResult) -> Unit = {
    if (it is GetBiometricResult.Success) {
        // loginOnWait is raised before the number changes, so the number field accepts the new
        // value as its initial text. Results other than Success are ignored.
        loginOnWait(true)
        viewModel.updateMobileNumber(it.account.account)
        viewModel.updatePin(it.account.password)
        // Runs only after both values are set, so the login uses the decrypted number and PIN.
        viewModel.login()
    }
}

/** Drops the keyboard once all six PIN digits are in. */
private fun clearFocusWhenFinished(pin: String, focusManager: FocusManager) {
    // Only a length of exactly six clears focus; shorter text leaves the keyboard up.
    if (pin.length == 6) focusManager.clearFocus()
}
