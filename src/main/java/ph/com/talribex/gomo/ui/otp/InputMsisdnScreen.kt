/*
 * Shows the phone-number entry step of an OTP flow and reacts to the view model's create-OTP
 * state. Typed digits go into a remembered phoneNumber state, and the Next button hands that state
 * to ContinueClick. A LaunchedEffect watches createOtpUiState: it shows a loading overlay,
 * navigates to verification on success, or turns each error into a toast or a dialog and then
 * resets the state. otpWay chooses the InputDisplayInfo variant that supplies the text resources,
 * and it also decides whether the "where" tip, its image and some error dialogs appear. All dialog
 * flags and the shared message text are local remembered state.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoPhoneNumberTextField
import ph.com.talribex.gomo.ui.components.GoMoPngImage
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.otp.InputDisplayInfo.ForgotPinInputDisplayInfo
import ph.com.talribex.gomo.ui.otp.InputDisplayInfo.PortInInputDisplayInfo
import ph.com.talribex.gomo.ui.otp.InputDisplayInfo.SCRInputDisplayInfo
import ph.com.talribex.gomo.ui.otp.InputDisplayInfo.SwapSimInputDisplayInfo
import ph.com.talribex.gomo.ui.otp.InputDisplayInfo.TrackPortInInputDisplayInfo
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.otp.SCROtpConfig

/**
 * Each callback is a navigation hook for the host. initialPhoneNumber only seeds the field on
 * first composition, because the remember holding it has no key.
 */
@Composable
fun InputMsisdnScreen(
    otpViewModel: OtpViewModel,
    enableBack: Boolean = true,
    otpWay: OtpVerificationWay,
    onBackClick: () -> Unit,
    onGoVerifyScreen: (phoneNumber: String) -> Unit,
    requestToLogin: (phoneNumber: String) -> Unit = {},
    onGoEnterPin: (phoneNumber: String) -> Unit = {},
    goToTerminated: () -> Unit = {},
    initialPhoneNumber: String = "",
    goToGuestSimOffer: () -> Unit = {},
) {
  val context = LocalContext.current
  // Set by tapping the underlined tip; either TipDialog callback clears it.
  val showWhereDialog = remember {
    mutableStateOf(false)
  }
  val showLoginRemindDialog = remember {
    mutableStateOf(false)
  }
  val showErrorRemindDialog = remember {
    mutableStateOf(false)
  }
  // Shared by the error dialog and the login dialog. Every branch that raises one of those dialogs
  // writes its own text here first, so the general-error seed only shows if nothing overwrote it.
  val remindMessage = remember {
    mutableStateOf(context.getString(R.string.error_general))
  }
  val showSimExpiredDialog = remember {
    mutableStateOf(false)
  }

  val phoneNumber = remember {
    mutableStateOf(initialPhoneNumber)
  }

  val createOtpUiState by otpViewModel.createOtpUiState.collectAsState()
  // Read again on each recomposition and used only to format the limit and lock messages.
  val otpConfig = otpViewModel.otpConfigUiState.collectAsState().value.otpConfig
  // Drives the LoadingScreen overlay drawn near the end of GomoSurface.
  val isLoading = remember {
    mutableStateOf(false)
  }

  // Keyed on the state value, so the block reruns whenever the view model emits a state unequal to
  // the last one. Every error branch except Terminated ends with resetCreateOtpUiState.
  LaunchedEffect(createOtpUiState) {
    // The checks run in order, so loading wins over success and success wins over error. A state
    // with loading true and an error set still only shows the spinner.
    when {
      createOtpUiState.loading -> {
        isLoading.value = true
      }
      createOtpUiState.success -> {
        isLoading.value = false
        // Reads phoneNumber at effect time, so the number sent on is the latest typed value. The
        // resend countdown starts only after navigation has been requested.
        onGoVerifyScreen(phoneNumber.value)
        otpViewModel.startResendOtpCountDown()
      }
      createOtpUiState.error != null -> {
        isLoading.value = false
        // NoInternet, GeneralError and Timeout become toasts. Named domain errors become dialogs.
        // Any unlisted error falls into else with the general message.
        when (createOtpUiState.error) {
          CreateOtpError.GeneralError -> {
            otpViewModel.showToastMessage(R.string.error_general)
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.NoInternet -> {
            otpViewModel.showToastMessage(R.string.error_no_internet_connection)
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.Timeout ->{
            otpViewModel.showToastMessage(R.string.error_otp_server_error)
            otpViewModel.resetCreateOtpUiState()
          }
          // Hands off to goToTerminated with no dialog or toast.
          CreateOtpError.SCROtpError.Terminated -> {
            goToTerminated()
          }
          CreateOtpError.SCROtpError.AlreadyRegistered -> {
            remindMessage.value = context.getString(R.string.error_already_registered)
            showLoginRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          // Formats the limit duration from otpConfig into the message, for example a string like
          // "try again in X".
          CreateOtpError.OtpGenerateLimit -> {
            remindMessage.value = context.getString(
              R.string.error_otp_generate_limit,
              otpConfig.toFriendlyGenerateLimitTime()
            )
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.PortInOtpError.PrePortInHasNotApplication -> {
            // Only the two track-port-in ways get a dialog. For any other way this error is
            // cleared without feedback.
            if (otpWay == OtpVerificationWay.TRACK_PORT_IN ||
              otpWay == OtpVerificationWay.TRACK_PORT_IN_LINK
            ) {
              remindMessage.value =
                context.getString(R.string.error_preportin_has_not_application)
              showErrorRemindDialog.value = true
            }
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.PortInOtpError.AlreadyPortIn -> {
            remindMessage.value =
              context.getString(R.string.error_already_reported_loss)
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.PortInOtpError.BlockGomoUser -> {
            remindMessage.value =
              context.getString(R.string.error_user_blocked)
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.IccidNotFound -> {
            // Only PROCESS_SIM_REPLACEMENT shows the not-found dialog. Other ways just reset.
            if (otpWay == OtpVerificationWay.PROCESS_SIM_REPLACEMENT) {
              remindMessage.value = context.getString(R.string.error_simcard_not_found)
              showErrorRemindDialog.value = true
            }
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.IsInvalidMsisdn -> {
            remindMessage.value = context.getString(R.string.error_invalid_number)
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.OnlySimReplacement -> {
            remindMessage.value =
              context.getString(R.string.error_simcard_already_swapped)
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.InternalOtpError.NotSimReplacement -> {
            remindMessage.value =
              context.getString(R.string.error_simcard_not_for_replacement)
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          // Uses its own two-button dialog instead of remindMessage.
          CreateOtpError.SimExpired -> {
            showSimExpiredDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          // Reuses the invalid-number text instead of a message of its own.
          CreateOtpError.OSSGomoGeneralError -> {
            remindMessage.value = context.getString(R.string.error_invalid_number)
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          CreateOtpError.CreateOtpLocked -> {
            // An SCROtpConfig gets fixed text with no duration. Any other config gets its verify
            // lock time formatted into the message.
            remindMessage.value = if (otpConfig !is SCROtpConfig) {
              context.getString(
                R.string.error_create_otp_locked,
                otpConfig.toFriendlyVerifyLockTime()
              )
            } else {
              context.getString(R.string.error_scr_create_otp_locked)
            }
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
          else -> {
            remindMessage.value = context.getString(R.string.error_general)
            showErrorRemindDialog.value = true
            otpViewModel.resetCreateOtpUiState()
          }
        }
      }
    }
  }

  // Maps otpWay to the display variant whose resource ids feed the title, tip, label and tip
  // dialog. Both track ways share one variant, both port-in ways share another, and unlisted ways
  // use the base InputDisplayInfo.
  val info = when (otpWay) {
    OtpVerificationWay.FORGOT_PIN -> ForgotPinInputDisplayInfo()

    OtpVerificationWay.PROCESS_SIM_REPLACEMENT -> SwapSimInputDisplayInfo()

    OtpVerificationWay.TRACK_PORT_IN,
    OtpVerificationWay.TRACK_PORT_IN_LINK,
    -> TrackPortInInputDisplayInfo()

    OtpVerificationWay.PORT_IN_FROM_COMMON,
    OtpVerificationWay.PORT_IN_FROM_BUY,
    -> PortInInputDisplayInfo()

    OtpVerificationWay.SCR_FROM_ACTIVATE -> SCRInputDisplayInfo()

    else -> InputDisplayInfo()
  }

  GomoSurface {
    // Cleared on every edit and handed to ContinueClick together with phoneNumber.
    val isPhoneNumberError = remember {
      mutableStateOf(false)
    }

    if (showWhereDialog.value) {
      val message = stringResource(id = info.whereMsg)
      // The picture is hidden for the two port-in ways. For enum entries, !== behaves the same as
      // !=.
      val showImage =
        otpWay !== OtpVerificationWay.PORT_IN_FROM_BUY &&
          otpWay !== OtpVerificationWay.PORT_IN_FROM_COMMON

      TipDialog(
        dialogMsg = message,
        showImage = showImage,
        onDismissRequest = {
          showWhereDialog.value = false
        },
        onGotItRequest = {
          showWhereDialog.value = false
        },
      )
    }

    if (showSimExpiredDialog.value) {
      val simExpiredMsg = stringResource(R.string.error_sim_expired)
      // Confirm goes to the guest SIM offer, cancel leaves through onBackClick, and dismissing
      // only hides the dialog.
      GomoTwoButtonDialog(
        onDialogDismiss = {
          showSimExpiredDialog.value = false
        },
        onConfirmClick = goToGuestSimOffer,
        onCancelClick = onBackClick,
        textTopButton = "Get a Nova SIM",
        textBottomButton = "Back",
        textMessage = simExpiredMsg,
      )
    }

    // SpaceBetween, together with the weighted inner column, keeps the toolbar at the top and the
    // Next button near the bottom.
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalAlignment = Alignment.Start
    ) {
      GoMoToolbar(
        onLeftIconClickListener = onBackClick,
        hideBackIcon = !enableBack
      )
      // weight(1f) gives this column all the height the toolbar, button and bottom spacer leave
      // over.
      Column(
        modifier = Modifier
          .padding(horizontal = 20.dp)
          .weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Spacer(modifier = Modifier.height(60.dp))
        Text(
          text = stringResource(id = info.inputTitle),
          modifier = Modifier.align(Alignment.CenterHorizontally),
          textAlign = TextAlign.Center,
          style = typography.h4,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Track-port-in ways have no tip link and get a 10dp spacer instead of 50dp, which brings
        // the field closer to the title.
        if (otpWay != OtpVerificationWay.TRACK_PORT_IN &&
          otpWay != OtpVerificationWay.TRACK_PORT_IN_LINK
        ) {
          Text(
            text = stringResource(id = info.whereTip),
            style = typography.body1.copy(
              color = auxiliarySeafoam800,
              fontWeight = FontWeight.Bold
            ),
            textDecoration = TextDecoration.Underline,
            modifier = Modifier
              .clickable {
                showWhereDialog.value = true
              }
          )
          Spacer(modifier = Modifier.height(50.dp))
        } else {
          Spacer(modifier = Modifier.height(10.dp))
        }

        // onValueChange stores the text and clears the error flag, so an error shown after Next
        // disappears as soon as the user edits.
        GoMoPhoneNumberTextField(
          isError = isPhoneNumberError.value,
          initialValue = phoneNumber.value,
          label = stringResource(id = info.phoneNumberLabel),
          onValueChange = {
            phoneNumber.value = it
            isPhoneNumberError.value = false
          },

        )
      }
      // ContinueClick receives the MutableState holders themselves rather than their current
      // values, along with the way, the enter-PIN callback and the view model.
      GradientButton(
        modifier = Modifier
          .padding(horizontal = 20.dp),
        text = stringResource(id = R.string.button_next),
        height = GomoButtonHeight.MEDIUM,
        onClick = ContinueClick(otpWay, onGoEnterPin, otpViewModel, phoneNumber, isPhoneNumberError),
      )
      Spacer(modifier = Modifier.height(40.dp))
    }

    // Drawn after the column so it covers the form while a request is in flight.
    if (isLoading.value) {
      LoadingScreen()
    }

    // Dismissing only hides the dialog; remindMessage keeps its text until the next error
    // overwrites it.
    if (showErrorRemindDialog.value) {
      GomoRemindDialog(
        textRemind = remindMessage.value,
        onDialogDismiss = { showErrorRemindDialog.value = false },
      )
    }
    // Confirm passes the current number to requestToLogin. Only the top button text is set here.
    if (showLoginRemindDialog.value) {
      GomoTwoButtonDialog(
        textMessage = remindMessage.value,
        onDialogDismiss = { showLoginRemindDialog.value = false },
        onConfirmClick = { requestToLogin(phoneNumber.value) },
        textTopButton = "Log in",
      )
    }
  }
}

/**
 * Gets its view model from viewModel() and uses no-op callbacks with the FORGOT_PIN way.
 */
@Composable
@Preview
fun PreviewInputSimNumberScreen() {
  GomoTheme {
    InputMsisdnScreen(
      otpViewModel = viewModel(),
      otpWay = OtpVerificationWay.FORGOT_PIN,
      onBackClick = {},
      onGoVerifyScreen = {},
      onGoEnterPin = {},
      requestToLogin = {},
      goToTerminated = {},
      goToGuestSimOffer = {},
    )
  }
}

/**
 * Puts all content in AlertDialog's buttons slot. usePlatformDefaultWidth = false plus 20dp
 * padding makes the dialog span the screen width minus that margin.
 */
@Composable
fun TipDialog(
  dialogMsg: String,
  showImage: Boolean = true,
  onDismissRequest: () -> Unit,
  onGotItRequest: () -> Unit,
) {
  AlertDialog(
    modifier = Modifier
      .padding(20.dp),
    properties = DialogProperties(
      usePlatformDefaultWidth = false,
    ),
    onDismissRequest = onDismissRequest,
    buttons = {
      Column(
        modifier = Modifier
          .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Spacer(modifier = Modifier.height(30.dp))

        // When showImage is false, the 28dp gap after the image is skipped as well, so the text
        // follows the top spacer directly.
        if (showImage) {
          GoMoPngImage(
            res = R.drawable.portin_other_tip,
            contentDescription = null,
            contentScale = ContentScale.Inside,
          )

          Spacer(modifier = Modifier.height(28.dp))
        }

        Text(
          text = dialogMsg,
          textAlign = TextAlign.Left,
          style = typography.body1.copy(
            fontSize = 18.sp,
          ),
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The caller wires this and onDismissRequest to the same close action.
        GradientButton(
          text = stringResource(id = R.string.button_got_it),
          height = GomoButtonHeight.MEDIUM,
          onClick = onGotItRequest,
        )

        Spacer(modifier = Modifier.height(30.dp))
      }
    }
  )
}
