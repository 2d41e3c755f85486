/*
 * Shows a Compose screen where the user types their current six-digit PIN. EnterPinScreen fills
 * the screen with a Surface and a ConstraintLayout, then runs EnterPinConstraintLayoutContent
 * inside that layout's scope. The content places a toolbar and a centred form. Each edit to the
 * OTP field goes through EnterPinScreen5Lambda9, which keeps the text in remembered state and, at
 * six characters, hands the PIN to the caller. The content also observes the view model's
 * enterPinResult: loading shows a LoadingScreen, an error shows a toast, and success calls the
 * next-step callback; after an error or a success it calls resetEnterPinResult.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout

import app.feedback.ToastManager

import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Must be invoked inside the ConstraintLayout whose scope is passed as scope, because createRefs
 * and constrainAs only exist in that scope.
 */
class EnterPinConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changedBits:Int,
    private val onHelpersChanged: () -> Unit,
    private val onBackClickListener: () -> Unit,
    private val dirtyBits:Int,
    private val viewModel: EnterPinViewModel,
    private val onEnterPinRightListener: () -> Unit,
    private val onForgotClickListener: () -> Unit,
    private val focusManager: FocusManager,
    private val requestToUpdatePin: (pin: String) -> Unit
) {
    @Composable
    operator fun invoke(){
        with(scope) {
            // The toolbar is pinned to the top and sides by EnterPinScreen5Constraint1, and the
            // form is centred on the whole parent by EnterPinScreen5Constraint2.
            val (toolbar, content) = createRefs()
            GoMoToolbar(
                modifier = Modifier.constrainAs(toolbar,EnterPinScreen5Constraint1),
                title = "Update 6-Digit PIN",
                onLeftIconClickListener = onBackClickListener
            )

            // With no initial value, observeAsState yields null until the LiveData emits, so every
            // branch below reads through safe calls and none of them fires then.
            val resultLive = viewModel.enterPinResult.observeAsState()
            // Loading is checked before error and error before success, so a state with both
            // loading and an error shows only the loading screen.
            if(resultLive?.value?.loading == true){
                LoadingScreen()
            }else if (resultLive?.value?.error != null){
                //Error
                when(resultLive.value?.error){
                    is RegisterError.NoInternet -> {
                        ToastManager.showToastText(
                            stringResource(id = R.string.networkConnectionErrorText))
                    }
                    is RegisterError.Timeout -> {
                        ToastManager.showToastText(
                            stringResource(id = R.string.somethingWrongErrorText))
                    }
                    else -> {
                        ToastManager.showToastText(
                            "Your PIN is invalid, please try again.")
                    }
                }
                // The toast and this reset run during composition, whenever a recomposition reads
                // an error state.
                viewModel.resetEnterPinResult()
            }else if (resultLive?.value?.success == true){
                // Success hands control to the caller's next step before the result is reset.
                onEnterPinRightListener()
                viewModel.resetEnterPinResult()
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .constrainAs(content, EnterPinScreen5Constraint2),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                Text(
                    text = "Enter your 6-digit PIN",
                    style = typography.h4
                )
                Spacer(modifier = Modifier.height(30.dp))

                val config = LocalContext.current
                // Converts the display width from pixels to dp using the current density, so it
                // can be compared with the dp sizes below.
                val screenWidth = LocalDensity.current.run {
                    config.resources.displayMetrics.widthPixels.toDp()
                }

                // Each of the 6 cells shares the width left on screen, capped at 50.dp
                val availableWidth = screenWidth - 40.dp
                // For a 360dp screen: available is 320, remaining is 270, and each cell is 45,
                // giving an OTP width of 40 + 50 + 270 = 360. For a 480dp screen each cell would
                // be 65, capped to 50, giving 390.
                val remaining = availableWidth - 50.dp
                val perTextWidth = remaining / 6
                val finalTextWidth = if(perTextWidth > 50.dp) 50.dp else perTextWidth
                val otpMaxWidth = 40.dp + (50.dp + (finalTextWidth * 6))

                //region OTP
                val textState = remember { mutableStateOf("") }

                // The change handler writes accepted text back into textState, so the field only
                // ever shows what the handler kept; containerSize sets each cell's width.
                GomoOtpView(
                    otpText = textState.value,
                    onOtpTextChange = EnterPinScreen5Lambda9(
                        focusManager,
                        requestToUpdatePin,
                        textState
                    ),
                    modifier = Modifier
                        .width(otpMaxWidth),
                    containerSize = finalTextWidth
                )

                //region Spacer
                Spacer(modifier = Modifier.height(60.dp))
                var forgotPinText = stringResource(id = R.string.enter_your_pin_forgot_button)
                Text(
                    text = forgotPinText,
                    style = typography.subtitle1.copy(color = auxiliarySeafoam800),
                    modifier = Modifier.clickable {
                        // Runs the caller's forgot-PIN action; this screen keeps no state of its
                        // own for it.
                        onForgotClickListener()
                    },
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
    }
}

/** The toolbar at the top of the PIN entry screen. */
internal val EnterPinScreen5Constraint1: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/** The PIN form, centred in the space below the toolbar. */
internal val EnterPinScreen5Constraint2: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * The PIN field's input: keeps at most six digits in [textState]; the sixth drops the focus and hands the PIN to
 * [requestToUpdatePin].
 */
internal class EnterPinScreen5Lambda9(
    private val focusManager: FocusManager,
    private val requestToUpdatePin: (pin: String) -> Unit,
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Input longer than six characters is dropped and textState keeps its previous value, so
        // the field stays at six characters.
        if (value.length > 6) return
        textState.value = value
        // This fires on every edit that brings the length to exactly six, so deleting one digit
        // and typing it again sends the PIN again.
        if (value.length == 6) {
            // Focus is cleared before the PIN is handed off.
            focusManager.clearFocus()
            requestToUpdatePin(value)
        }
    }
}

/**
 * Verify the current PIN (account "Update PIN"): [onTapNext] gets the six digits, a verified PIN goes on with
 * [onTapNextUpdate]; "Forgot PIN" runs [onForgotPinClick].
 */
@Composable
fun EnterPinScreen(
    viewModel: EnterPinViewModel,
    popBack: () -> Unit,
    onTapNext: (pin: String) -> Unit,
    onForgotPinClick: () -> Unit,
    onTapNextUpdate: () -> Unit
) {
    // Taken from the composition and passed down, so the OTP change handler can clear focus
    // outside composition.
    val focusManager = LocalFocusManager.current
    Surface(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The arguments are positional: popBack handles back, onTapNextUpdate runs on success,
            // onForgotPinClick handles forgot PIN, and onTapNext receives the PIN. The trailing ()
            // runs the content in this layout's scope.
            EnterPinConstraintLayoutContent(
                this, 0, {}, popBack, 0, viewModel, onTapNextUpdate, onForgotPinClick, focusManager, onTapNext
            )()
        }
    }
}
