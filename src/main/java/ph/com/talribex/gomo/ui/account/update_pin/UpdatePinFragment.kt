/*
 * Shows the change-PIN screen, where the user types a new 6-digit PIN twice. When both entries
 * agree, the new PIN goes with the old PIN from the navigation arguments to
 * EnterPinViewModel.updateSecret. UpdatePinFragment hosts UpdatePinScreen in a ComposeView and
 * supplies its callbacks, so the composable never touches navigation or arguments itself. Checks
 * run when a PIN field loses focus and write into one shared error map, keyed "SetPIN" and
 * "ConfirmPIN", which both fields and their error texts read. The observed updateSecretResult then
 * drives loading, the error toasts or dialogs, and navigation on success.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feedback.ToastManager
import ph.com.talribex.common.errors.user.UpdateSecretError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Hosts the screen. The view model is scoped to this fragment and passed into UpdatePinScreen
 * explicitly, so the composable's viewModel() default is not used here.
 */
@AndroidEntryPoint(Fragment::class)
class UpdatePinFragment: HiltFragment() {
    private val args: UpdatePinFragmentArgs by navArgs()
    private val viewModel: EnterPinViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment has no context, no view is built and null is returned.
        context?.let {
            return ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The callbacks tie the screen to this fragment: back pops the stack,
                        // updatePassword pairs the typed PIN with args.oldPin, and success moves
                        // to the update-PIN result screen through navigateSafelyToDirections.
                        UpdatePinScreen(
                            viewModel = viewModel,
                            onBackClickListener = { findNavController().navigateUp() },
                            updatePassword = { newPin -> viewModel.updateSecret(args.oldPin, newPin) },
                            updatePasswordSuccessListener = {
                                findNavController().navigateSafelyToDirections(
                                    UpdatePinFragmentDirections.actionUpdatePinFragmentToUpdatePinResultFragment()
                                )
                            }
                        )
                    }
                }
            }
        }
        return null
    }
}

/**
 * Renders the screen with every default, including a viewModel() instance, so no fragment or
 * arguments are needed.
 */
@Preview
@Composable
private fun PreviewUpdatePinScreen() {
    GomoTheme {
        UpdatePinScreen()
    }
}


/**
 * Every parameter has a default, so the screen can be composed alone. updatePassword receives only
 * the new PIN and is called only when both fields hold equal values and the confirm check passes.
 * updatePasswordSuccessListener runs when the observed result reports success.
 */
@Composable
fun UpdatePinScreen(
    viewModel: EnterPinViewModel = viewModel(),
    onBackClickListener: () -> Unit = {},
    updatePassword: (String) -> Unit = {},
    updatePasswordSuccessListener: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    GomoSurface(modifier = Modifier.fillMaxSize()) {

        // The dialog flags, PIN texts and error map are remembered, so they survive recomposition.
        // Each dialog shows while its flag is true and clears the flag on dismiss.
        val showSamePasswordDialog = remember { mutableStateOf(false) }
        val showOldPasswordIncorrectDialog = remember { mutableStateOf(false) }
        val setPin = remember { mutableStateOf("") }
        val confirmPin = remember { mutableStateOf("") }
        // Each entry is an EnterError for one field key. An error with a null message turns the
        // boxes red without showing any text. A mismatch uses this to flag the new-PIN field while
        // its message appears under the confirm field.
        val errorStateMap = remember { mutableStateMapOf<String, EnterError>() }

        val context = LocalContext.current
        // Screen width minus the horizontal padding and the gaps, shared by the 6 PIN boxes
        val screenWidth = with(LocalDensity.current) { context.resources.displayMetrics.widthPixels.toDp() }
        val pinItemWidth: Dp = (screenWidth - 40.dp - 50.dp) / 6
        val pinItemWidthMax = 50.dp
        // For a 360dp-wide screen, (360 - 40 - 50) / 6 = 45dp, which is used as is. At 411dp the
        // result is 53.5dp, so it is capped at 50dp. Both OTP views use this size.
        val pinItemHeight = if (pinItemWidth > pinItemWidthMax) pinItemWidthMax else pinItemWidth

        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top
        ) {
            GoMoToolbar(onLeftIconClickListener = {
                onBackClickListener.invoke()
            })
            Spacer(Modifier.height(30.dp))
            Text(
                text = "Enter your new 6-digit PIN",
                modifier = Modifier.padding(horizontal = 20.dp),
                style = typography.h5
            )
            Spacer(Modifier.height(40.dp))

            // Set by the result handling below when the view model reports SamePassword.
            // OldPasswordIncorrect uses the same pattern with its own flag.
            if (showSamePasswordDialog.value) {
                GomoRemindDialog(onDialogDismiss = { showSamePasswordDialog.value = false }, textRemind = stringResource(
                    R.string.account_error_you_cant_use_the_old_passcode
                ))
            }
            if (showOldPasswordIncorrectDialog.value) {
                GomoRemindDialog(onDialogDismiss = { showOldPasswordIncorrectDialog.value = false }, textRemind = "Your old password appears to be incorrect.")
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "New PIN", style = typography.subtitle1
                )
                Text(
                    text = "Clear all",
                    modifier = Modifier.clickable {
                        // Clearing also resets the field's error, so red boxes do not stay after
                        // the text is gone.
                        setPin.value = ""
                        errorStateMap["SetPIN"] = EnterError(false)
                    },
                    style = typography.subtitle1.copy(color = auxiliarySeafoam800),
                    textDecoration = TextDecoration.Underline
                )
            }
            Spacer(Modifier.height(20.dp))

            val passwordOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword
            )

            // A missing entry counts as no error, so both fields start out clean before any focus
            // change.
            val setPinHasError: Boolean = errorStateMap["SetPIN"]?.isError ?: false


            GomoOtpView(
                otpText = setPin.value,
                onOtpTextChange = {
                    if (it.length <= 6) {
                        // Entries of up to six characters are taken as typed, including deletions
                        // down to empty.
                        setPin.value = it
                        if (setPin.value.length == 6) {
                            // Dropping focus at six digits triggers the blur branch of
                            // onFocusChanged, which is where checking and submission happen.
                            focusManager.clearFocus()
                        }
                    } else {
                        // An entry longer than 6 keeps only its first six characters.
                        setPin.value = if (it.isEmpty()) "" else it.take(6)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                containerSize = pinItemHeight,
                isError = setPinHasError,
                password = true,
                keyboardOptions = passwordOptions,
                onFocusChanged = { focusState ->
                    if (focusState.isFocused) {
                        // On focus, if both fields hold text and the new-PIN error has no message,
                        // that error came from a mismatch, so the confirm error tied to it is
                        // cleared too. The new-PIN error itself is then cleared in every case.
                        if (setPin.value.isNotEmpty() && confirmPin.value.isNotEmpty()) {
                            if (errorStateMap["SetPIN"]?.isError == true) {
                                if (errorStateMap["SetPIN"]?.errorMessage == null) {
                                    errorStateMap["ConfirmPIN"] = EnterError(false)
                                }
                            }
                        }
                        errorStateMap["SetPIN"] = EnterError(false)
                    } else {
                        // On blur with text, the field is checked through changeFieldState into
                        // the map. An empty field is left alone, so leaving it blank shows no
                        // error.
                        if (setPin.value.isNotEmpty()) {
                            changeFieldState("SetPIN", FieldValue.StringValue(setPin.value),
                                errorStateMap
                            )

                            if (confirmPin.value.isNotEmpty()) {
                                changeFieldState(
                                    "ConfirmPIN",
                                    FieldValue.StringValue(confirmPin.value),
                                    errorStateMap
                                )
                                // A missing ConfirmPIN entry does not equal false, so nothing is
                                // submitted until changeFieldState has recorded a non-error
                                // result. Example: new 123456 and confirm 123450, both valid, put
                                // a not-match message under confirm and a message-less error on
                                // the new PIN. Equal values call updatePassword instead.
                                if (errorStateMap["ConfirmPIN"]?.isError == false) {
                                    if (setPin.value == confirmPin.value) {
                                        updatePassword(setPin.value)
                                    } else {
                                        errorStateMap["ConfirmPIN"] = EnterError(true, context.getString(R.string.validationErrorsPinNotMatch))
                                        // The new-PIN field is flagged only when it has no error
                                        // of its own, so a message from changeFieldState is not
                                        // replaced.
                                        if (errorStateMap["SetPIN"]?.isError == false) {
                                            errorStateMap["SetPIN"] = EnterError(true, null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )

            // Text appears only for an error with a non-empty message, which hides the
            // message-less mismatch flag.
            val isErrorVisible = errorStateMap["SetPIN"]?.isError == true && !(errorStateMap["SetPIN"]?.errorMessage.isNullOrEmpty())
            AnimatedVisibility(visible = isErrorVisible) {
                Text(
                    text = errorStateMap["SetPIN"]?.errorMessage ?: "",
                    modifier = Modifier.padding(start = 20.dp, top = 10.dp),
                    fontSize = 12.sp,
                    color = error,
                    style = typography.body2
                )
            }

            Spacer(Modifier.height(30.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "Confirm new PIN", style = typography.subtitle1
                )
                Text(
                    text = "Clear all",
                    modifier = Modifier.clickable {
                        confirmPin.value = ""
                        errorStateMap["ConfirmPIN"] = EnterError(false)
                    },
                    style = typography.subtitle1.copy(color = auxiliarySeafoam800),
                    textDecoration = TextDecoration.Underline
                )
            }
            Spacer(Modifier.height(20.dp))

            val confirmPinHasError: Boolean = errorStateMap["ConfirmPIN"]?.isError ?: false

            GomoOtpView(
                otpText = confirmPin.value,
                onOtpTextChange = {
                    if (it.length <= 6) {
                        confirmPin.value = it
                        // As with the new PIN, losing focus at six digits runs the confirm field's
                        // check.
                        if (it.length == 6) {
                            focusManager.clearFocus()
                        }
                    } else {
                        confirmPin.value = if (it.isEmpty()) "" else it.take(6)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                containerSize = pinItemHeight,
                isError = confirmPinHasError,
                password = true,
                keyboardOptions = passwordOptions,
                onFocusChanged = { focusState ->
                    if (focusState.hasFocus) {
                        // Focusing the confirm field first clears its own error, then clears a
                        // message-less mismatch error on the new PIN. A new-PIN error that carries
                        // a message stays.
                        errorStateMap["ConfirmPIN"] = EnterError(false)
                        if (setPin.value.isNotEmpty() && confirmPin.value.isNotEmpty()) {
                            if (errorStateMap["SetPIN"]?.isError == true) {
                                if (errorStateMap["SetPIN"]?.errorMessage.isNullOrEmpty()) {
                                    errorStateMap["SetPIN"] = EnterError(false)
                                }
                            }
                        }
                    } else {
                        // Blur mirrors the new-PIN field but checks only the confirm PIN. The new
                        // PIN must be non-empty but is not checked again, and submission depends
                        // on the confirm result alone.
                        if (confirmPin.value.isNotEmpty()) {
                            changeFieldState("ConfirmPIN", FieldValue.StringValue(confirmPin.value),
                                errorStateMap
                            )

                            if (setPin.value.isNotEmpty()) {
                                if (errorStateMap["ConfirmPIN"]?.isError == false) {
                                    if (setPin.value == confirmPin.value) {
                                        updatePassword(setPin.value)
                                    } else {
                                        errorStateMap["ConfirmPIN"] = EnterError(true, context.getString(R.string.validationErrorsPinNotMatch))
                                        if (errorStateMap["SetPIN"]?.isError == false) {
                                            errorStateMap["SetPIN"] = EnterError(true, null)
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            )

            // Unlike the new-PIN text, this shows on any error, with an empty string when the
            // message is null.
            val isErrorVisible2 = errorStateMap["ConfirmPIN"]?.isError == true
            AnimatedVisibility(visible = isErrorVisible2) {
                Text(
                    text = errorStateMap["ConfirmPIN"]?.errorMessage ?: "",
                    modifier = Modifier.padding(start = 20.dp, top = 10.dp),
                    fontSize = 12.sp,
                    color = error,
                    style = typography.body2
                )
            }
        }

        // Handled on each recomposition while updateSecretResult holds a value. Loading takes
        // precedence over error, and error over success.
        viewModel.updateSecretResult.observeAsState().value?.let { result ->
            if (result.loading) {
                LoadingScreen()
            } else if (result.error != null) {
                // SamePassword and OldPasswordIncorrect open the dialogs above. NoInternet,
                // Timeout and any other error show a toast instead.
                when (val error = result.error) {
                    is UpdateSecretError.NoInternet -> {
                        ToastManager.showToastText(stringResource(R.string.networkConnectionErrorText))
                    }
                    is UpdateSecretError.Timeout -> {
                        ToastManager.showToastText(stringResource(R.string.account_error_timeout))
                    }
                    is UpdateSecretError.SamePassword -> {
                        showSamePasswordDialog.value = true
                    }
                    is UpdateSecretError.OldPasswordIncorrect -> {
                        showOldPasswordIncorrectDialog.value = true
                    }
                    else -> {
                        ToastManager.showToastText(stringResource(R.string.account_error_general))
                    }
                }
                // Resetting after handling keeps the same error from being acted on again when
                // this block recomposes.
                viewModel.resetUpdateSecretResult()
            } else if (result.success == true) {
                // Success navigates through the fragment's callback, then resets the result in the
                // same way.
                updatePasswordSuccessListener()
                viewModel.resetUpdateSecretResult()
            }
        }
    }
}
