/*
 * Collects a new six-digit PIN twice on a Compose screen hosted by a fragment, and hands the
 * matching value back to the previous destination as a fragment result. The screen keeps both
 * entries and a per-field error map in remembered state. Validation runs when a PIN box gains or
 * loses focus, not on every keystroke. Filling all six digits clears focus, which fires that
 * validation, and a match calls onPinCompleted, where the fragment posts the PIN and navigates up.
 * Back presses post a separate empty result, so listeners can tell cancellation from completion.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.address.FieldValue
import ph.com.talribex.gomo.ui.common.address.changeFieldState
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Host fragment: it turns the screen's callbacks into fragment results and navigation, and holds
 * no PIN state itself.
 */
class EnterNewPinFragment : ComposeBaseFragment() {

    /**
     * Posts an empty bundle under back_from_enter_new_pin before leaving, so the previous screen
     * receives a distinct result for a back exit; returns true after navigating up itself.
     */
    override fun onBackPressed(): Boolean {
        setFragmentResult("back_from_enter_new_pin", bundleOf())

        findNavController().navigateUp()

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Enables the base fragment's back handling before the view is built; the toolbar back
        // icon calls this same onBackPressed.
        enableBackPressed()

        // Returns null when the fragment has no context, so no view is created in that case.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The completed PIN is returned under the request key enter_new_pin_key,
                        // with the value stored as enter_new_pin_valuer; listeners must read those
                        // exact strings.
                        EnterNewPinScreen(
                            onBackClickListener = {
                                onBackPressed()
                            },
                            onPinCompleted = { newPin ->
                                setFragmentResult(
                                    "enter_new_pin_key",
                                    bundleOf(
                                        "enter_new_pin_valuer" to newPin
                                    )
                                )

                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }

}

/**
 * Reports only two things to callers, a back click and a confirmed PIN; both default to no-ops so
 * the preview can render it.
 */
@Composable
fun EnterNewPinScreen(
    onBackClickListener: () -> Unit = {},
    onPinCompleted : (String) -> Unit = {}
) {
    GomoSurface(
        modifier = Modifier.fillMaxSize(),
    ) {
        val context = LocalContext.current
        val focusManager = LocalFocusManager.current

        // Both entries survive recomposition only, not a configuration change, since they use
        // remember rather than saved state.
        var pin by remember { mutableStateOf("") }
        var confirmPin by remember {
            mutableStateOf("")
        }
        // Holds one EnterError per field under the keys SetPIN and ConfirmPIN; an absent key is
        // read as no error everywhere below. An error with a null message on SetPIN marks a
        // mismatch: the box turns red but no text is shown, because the message row requires a
        // non-empty message.
        var errorStateMap = remember {
            mutableStateMapOf<String, EnterError>()
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            GoMoToolbar(onLeftIconClickListener = { onBackClickListener() })
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = "Enter your new 6-digit PIN",
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                style = typography.h5
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "In order to successfully update your PIN, you will need to complete OTP verification on the next screen.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                style = typography.body1
            )
            Spacer(modifier = Modifier.height(40.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "New PIN",
                    style = typography.subtitle1
                )
                Text(
                    text = "Clear all",
                    modifier = Modifier.clickable {
                        // Clearing also resets the SetPIN error, so the red state does not outlive
                        // the digits it referred to; ConfirmPIN's error is left as is.
                        pin = ""
                        errorStateMap["SetPIN"] = EnterError(false)
                    },
                    style = typography.subtitle1.copy(
                        color = auxiliarySeafoam800
                    ),
                    textDecoration = TextDecoration.Underline
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Box size example: on a 360dp-wide screen, 360 - 40 = 320dp, then (320 - 50) / 6 =
            // 45dp, which is below the cap, so 45dp is used; at 411dp the result is (371 - 50) / 6
            // ≈ 53.5dp, so the 50dp cap applies.
            val toolbarHeight = 40.dp
            val screenWidth = with(LocalDensity.current) {
                context.resources.displayMetrics.widthPixels.toDp()
            } - toolbarHeight
            // Each of the six digit boxes shares the remaining width, capped at 50.dp
            val digitHeight = (screenWidth - 50.dp) / 6
            val maxWidth = 50.dp
            val requiredHeight =
                if (digitHeight > maxWidth) {
                    maxWidth
                } else {
                    digitHeight
                }

            // Both PIN boxes use NumberPassword input, so digits are masked and a numeric keyboard
            // is requested.
            GomoOtpView(
                otpText = pin,
                onOtpTextChange = {
                    if (it.length <= 6) {
                        pin = it
                        // Dropping focus at six digits triggers onFocusChanged below, which is
                        // where validation and the match check run.
                        if (pin.length == 6) {
                            focusManager.clearFocus()
                        }
                    } else {
                        pin = if (it.isNotEmpty()) {
                            // Input longer than 6 keeps only its first six characters, so a seventh
                            // keypress leaves the first six digits.
                            it.take(6)
                        } else {
                            ""
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                containerSize = requiredHeight,
                isError = errorStateMap["SetPIN"]?.isError ?: false,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                onFocusChanged = { focusState ->
                    if (!focusState.isFocused) {
                        // Runs only when focus leaves this box with something typed; an empty PIN
                        // is not validated, so no error appears for a box the user never filled.
                        if (pin.isNotEmpty()) {
                            changeFieldState(
                                "SetPIN",
                                FieldValue.StringValue(pin),
                                errorStateMap
                            )
                            // The confirm entry is revalidated here too, so a match is detected
                            // from whichever box is finished last.
                            if (confirmPin.isNotEmpty()) {
                                changeFieldState(
                                    "ConfirmPIN",
                                    FieldValue.StringValue(confirmPin),
                                    errorStateMap
                                )
                                // Proceeds only if changeFieldState left a ConfirmPIN entry with
                                // isError false; a missing entry compares as null and stops here.
                                if (errorStateMap["ConfirmPIN"]?.isError == false) {
                                    if (pin == confirmPin) {
                                        onPinCompleted.invoke(pin)
                                    } else {
                                        // On mismatch, the message is shown under the confirm box,
                                        // and SetPIN is marked with a null message so only its box
                                        // turns red; an existing SetPIN error from validation is
                                        // kept.
                                        errorStateMap["ConfirmPIN"] = EnterError(
                                            isError = true,
                                            errorMessage = context.getString(
                                                R.string.login_pin_pins_not_matching
                                            )
                                        )
                                        if (errorStateMap["SetPIN"]?.isError == false) {
                                            errorStateMap["SetPIN"] = EnterError(true, null)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // When refocusing the first box with both entries filled, a SetPIN error
                        // with a null message is the mismatch marker, so the confirm error it was
                        // paired with is cleared as well.
                        if (pin.isNotEmpty() && confirmPin.isNotEmpty()) {
                            if (errorStateMap["SetPIN"]?.isError == true
                                && errorStateMap["SetPIN"]?.errorMessage == null
                            ) {
                                errorStateMap["ConfirmPIN"] = EnterError(isError = false)
                            }
                        }
                        // Focusing the box always clears its own error, whatever validation set
                        // earlier.
                        errorStateMap["SetPIN"] = EnterError(isError = false)
                    }
                }
            )
            // Shows text only for errors that carry a non-empty message, which hides the mismatch
            // marker.
            AnimatedVisibility(visible = (errorStateMap["SetPIN"]?.isError ?: false)
                    && (errorStateMap["SetPIN"]?.errorMessage?.isNotEmpty() == true)) {
                Text(
                    text = errorStateMap["SetPIN"]?.errorMessage ?: "",
                    modifier = Modifier.padding(start = 20.dp, top = 10.dp),
                    color = error,
                    style = typography.body2,
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Confirm new PIN",
                    style = typography.subtitle1
                )
                Text(
                    text = "Clear all",
                    modifier = Modifier.clickable {
                        confirmPin = ""
                        errorStateMap["ConfirmPIN"] = EnterError(false)
                    },
                    style = typography.subtitle1.copy(
                        color = auxiliarySeafoam800
                    ),
                    textDecoration = TextDecoration.Underline
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            GomoOtpView(
                otpText = confirmPin,
                onOtpTextChange = {
                    if (it.length <= 6) {
                        confirmPin = it
                        if (confirmPin.length == 6) {
                            focusManager.clearFocus()
                        }
                    } else {
                        confirmPin = if (it.isNotEmpty()) {
                            it.take(6)
                        } else {
                            ""
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                containerSize = requiredHeight,
                isError = errorStateMap["ConfirmPIN"]?.isError ?: false,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                onFocusChanged = { focusState ->
                    if (!focusState.hasFocus) {
                        // Mirrors the first box's handler with the roles swapped; this one tests
                        // hasFocus, which also counts focus on a child, where the first tests
                        // isFocused.
                        if (confirmPin.isNotEmpty()) {
                            changeFieldState(
                                "ConfirmPIN",
                                FieldValue.StringValue(confirmPin),
                                errorStateMap
                            )
                            if (pin.isNotEmpty()) {
                                // The match check is gated on the confirm entry's own validation
                                // passing; the SetPIN result from changeFieldState is not
                                // consulted on this path.
                                if (errorStateMap["ConfirmPIN"]?.isError == false) {
                                    if (pin == confirmPin) {
                                        onPinCompleted.invoke(confirmPin)
                                    } else {
                                        errorStateMap["ConfirmPIN"] = EnterError(
                                            isError = true,
                                            errorMessage = context.getString(
                                                R.string.login_pin_pins_not_matching
                                            )
                                        )
                                        if (errorStateMap["SetPIN"]?.isError == false) {
                                            errorStateMap["SetPIN"] = EnterError(true, null)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Refocusing clears the confirm error first, regardless of what set it.
                        errorStateMap["ConfirmPIN"] = EnterError(isError = false)
                        if (pin.isNotEmpty() && confirmPin.isNotEmpty()) {
                            // This side also treats an empty message as the mismatch marker, where
                            // the first box checks only for null.
                            if (errorStateMap["SetPIN"]?.isError == true
                                && errorStateMap["SetPIN"]?.errorMessage.isNullOrEmpty()
                            ) {
                                errorStateMap["SetPIN"] = EnterError(isError = false)
                            }
                        }
                    }
                }
            )
            // Same rule as the first box: only an error with a message is shown as text.
            AnimatedVisibility(visible = (errorStateMap["ConfirmPIN"]?.isError ?: false)
                    && (errorStateMap["ConfirmPIN"]?.errorMessage?.isNotEmpty() == true)) {
                Text(
                    text = errorStateMap["ConfirmPIN"]?.errorMessage ?: "",
                    modifier = Modifier.padding(start = 20.dp, top = 10.dp),
                    color = error,
                    style = typography.body2,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Renders with the default no-op callbacks, so nothing navigates in the preview.
 */
@Preview
@Composable
private fun PreviewEnterNewPinScreen() {
    GomoTheme {
        EnterNewPinScreen()
    }
}
