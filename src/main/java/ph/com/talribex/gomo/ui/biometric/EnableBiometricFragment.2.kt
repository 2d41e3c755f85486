package ph.com.talribex.gomo.ui.biometric

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.livedata.observeAsState
import app.feedback.ToastManager
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Shows one of two modes: with isInPinPutting it asks for the 6-digit PIN and verifies it,
 * otherwise it offers the enable and cancel buttons.
 */
@Composable
fun EnableBiometricScreen(
    model: EnableBiometricViewModel = viewModel(),
    isInPinPutting: Boolean = false,
    requestToStorePin: (String) -> Unit = { },
    onEnableClickListener: () -> Unit = { },
    onSkipClickListener: () -> Unit = { },
    onBackClickListener: () -> Unit = { }
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
        ) {
            val verifyPinResult = model.verifyPinResult.observeAsState()
            var otp by remember { mutableStateOf("") }
            // This runs during composition, so while the result stays Succeed or Failed, each
            // recomposition calls requestToStorePin or shows the toast again. A null result,
            // before the LiveData has a value, falls to else.
            when (verifyPinResult.value) {
                VerifyPinResult.Succeed -> {
                    requestToStorePin(otp)
                }

                VerifyPinResult.Failed -> {
                    ToastManager.showToast(R.string.error_generic_message)
                }

                else -> {

                }
            }

            GoMoToolbar(onLeftIconClickListener = onBackClickListener)
            Image(
                modifier = Modifier
                    .padding(
                        top = 80.dp
                    )
                    .fillMaxWidth(),
                painter = painterResource(id = R.drawable.ic_biometrics_illustration),
                contentDescription = ""
            )
            if (isInPinPutting) {
                val textStyle = typography.h4
                Text(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 60.dp),
                    text = "Enter your 6-digit PIN",
                    style = textStyle
                )
                val context = LocalContext.current
                val configuration = context.resources.displayMetrics
                // cell size for six cells across the screen width, capped at 50dp
                val screenWidth = with(LocalDensity.current) { configuration.widthPixels.toDp() } - 40.dp
                // Worked example: a 360dp-wide display gives 320dp after the 20dp padding on each
                // side, then (320 - 50) / 6 = 45dp per cell. A 440dp display gives (400 - 50) / 6
                // ≈ 58.3dp, which is capped to 50dp.
                val otpCellSize = (screenWidth - 50.dp) / 6
                val cellSize = if (otpCellSize > 50.dp) 50.dp else otpCellSize

                GomoOtpView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 20.dp),
                    otpText = otp,
                    onOtpTextChange = { value ->
                        model.resetVerifyPinResult()
                        otp = value
                        // once user has entered six pin
                        if (otp.length == 6) {
                            // Only runs at exactly six digits, so deleting back to five never
                            // triggers a verification.
                            model.verifyPin(otp)
                        }
                    },
                    containerSize = cellSize,
                    password = true,
                )
                // Only Invalid gets this inline message. Failed is reported by the toast above
                // instead.
                val isFailed = verifyPinResult.value == VerifyPinResult.Invalid

                if (isFailed) {
                    Text(
                        modifier = Modifier.padding(start = 25.dp, top = 12.dp),
                        text = "The PIN you have entered is incorrect",
                        color = error,
                        fontSize = 12.sp,
                        style = typography.body2
                    )
                }
            } else {
                val textStyle = typography.body1
                Text(
                    text = stringResource(id = R.string.biometrics_enable_desc),
                    modifier = Modifier
                        .padding(top = 100.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
                Spacer(Modifier.weight(1f))
                GradientButton(
                    text = stringResource(id = R.string.biometrics_enable_button_text),
                    modifier = Modifier
                        .padding(top = 20.dp, bottom = 20.dp)
                        .padding(horizontal = 20.dp),
                    height = GomoButtonHeight.MEDIUM,
                    onEnableClickListener
                )
                FilledDarkButton(
                    text = "Cancel",
                    modifier = Modifier
                        .padding(bottom = 40.dp)
                        .padding(horizontal = 20.dp),
                    height = GomoButtonHeight.MEDIUM,
                    onSkipClickListener
                )
            }
        }

        // Surface stacks its children, so the loading screen is drawn over the column rather than
        // below it.
        if (model.isLoading.observeAsState().value == true) {
            LoadingScreen()
        }
    }
}

@Preview
@Composable
private fun PreviewEnableBiometricScreen() {
    GomoTheme {
    }
}
