/*
 * Lets a signed-in user turn on biometric login by first checking the device's biometric state and
 * then confirming their 6-digit PIN. The fragment hosts EnableBiometricScreen in a ComposeView and
 * hands it callbacks. Tapping enable asks the view model for a status, which comes back through
 * biometricStatus to dealBiometricStatus. An unenrolled device is sent to the system enrollment
 * settings, and the status is rechecked on return; isFromActivityResult decides whether to
 * relaunch settings or only show a toast. On success the screen switches to PIN entry, a verified
 * PIN goes to enableBiometric, and a successful enableBiometricResult stores the msisdn and closes
 * the screen.
 */
package ph.com.talribex.gomo.ui.biometric

import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.livedata.observeOneTimeEvent
import app.di.UserSession
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.data.PreferenceDomainManager
import app.feedback.ToastManager
import app.di.HiltFragment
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
import androidx.compose.runtime.LaunchedEffect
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
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.typography

@AndroidEntryPoint
class EnableBiometricFragment : HiltFragment() {
    private val viewModel: EnableBiometricViewModel by viewModels()
    /**
     * True only while handling the status check started by returning from settings; it stops a
     * still-unenrolled device from being sent straight back to settings.
     */
    private var isFromActivityResult = false

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Leaves the screen when the view model reports no biometric support; the view below is
        // still built and returned.
        if (!viewModel.isBiometricSupported()) findNavController().navigateUp()

        // Returns null instead of a view when the fragment has no context.
        return context?.let { it ->
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        val viewModel = viewModel
                        EnableBiometricScreen(
                            viewModel,
                            isInPinPutting = viewModel.isInputMode.observeAsState().value ?: false,
                            { pin ->
                                val msisdn = UserSession.user?.msisdn.orEmpty()
                                // Called only after the screen has verified the PIN, with the
                                // digits the user typed and the session's msisdn.
                                viewModel.enableBiometric(this@EnableBiometricFragment, Account(msisdn, pin))
                            },
                            {
                                // Clears the flag so that a NONE_ENROLLED result from a button tap
                                // launches enrollment settings rather than showing the toast.
                                isFromActivityResult = false
                                viewModel.checkBiometricStatus()
                            },
                            { findNavController().navigateUp() },
                            { findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the flag so a rebuilt view starts from the button-tap path.
        isFromActivityResult = false
    }

    // Re-checks the biometric status after returning from the system settings screen.
    private val register = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Set before the recheck so that dealBiometricStatus treats a NONE_ENROLLED result as
        // coming back from settings.
        isFromActivityResult = true
        viewModel.checkBiometricStatus()
    }

    /**
     * Acts on a status from checkBiometricStatus: unavailable closes the screen, unenrolled opens
     * settings or shows a toast, and success enables PIN entry. Any other value does nothing.
     */
    private fun dealBiometricStatus(bac: BiometricAuthenticateCase) {
        when (bac) {
            BiometricAuthenticateCase.UNAVAILABLE -> {
                ToastManager.showToast(R.string.biometric_not_supported)
                findNavController().navigateUp()
            }
            BiometricAuthenticateCase.NONE_ENROLLED -> {
                // After a return from settings the user has still not enrolled, so only a toast is
                // shown instead of opening settings again.
                if (isFromActivityResult) {
                    ToastManager.showToast(R.string.biometric_not_registered)
                } else {
                    // On Android 11 and later it opens the biometric enrollment screen limited to
                    // strong authenticators; older versions fall back to the general security
                    // settings.
                    val enrollIntent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                            putExtra(
                                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                BIOMETRIC_STRONG
                            )
                        }
                    } else {
                        Intent(Settings.ACTION_SECURITY_SETTINGS)
                    }

                    // Launching can throw when no activity handles the intent; the user then sees
                    // the not-supported toast and stays on this screen.
                    try {
                        register.launch(enrollIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastManager.showToast(R.string.biometric_not_supported)
                    }
                }
            }
            BiometricAuthenticateCase.SUCCESS -> {
                // Turns on input mode, which the composable reads as isInPinPutting and uses to
                // show the PIN field.
                viewModel.updateInputMode(true)
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Sends each biometric status delivered to the view's lifecycle owner to
            // dealBiometricStatus.
            biometricStatus.observeOneTimeEvent(viewLifecycleOwner) {
                dealBiometricStatus(it)
            }

            enableBiometricResult.observeOneTimeEvent(viewLifecycleOwner) {
                val message = when (it) {
                    EnableBiometricResult.SUCCESS -> {
                        // The msisdn is stored before navigating up, both in one coroutine on the
                        // fragment's lifecycle scope.
                        lifecycleScope.launch {
                            preferenceDomainManager.storeMsisdn(UserSession.user?.msisdn.orEmpty())

                            findNavController().navigateUp()
                        }
                        // Success returns early, so no toast is shown for it.
                        return@observeOneTimeEvent
                    }
                    EnableBiometricResult.ERROR -> "Enable Biometric error"
                    EnableBiometricResult.FAILED -> "Enable Biometric failed"
                    else -> return@observeOneTimeEvent
                }

                ToastManager.showToastText(message)
            }
        }
    }
}

/**
 * Draws either the intro with the enable and cancel buttons or, when isInPinPutting is true, the
 * PIN entry. When the view model reports a verified PIN, the screen passes the typed digits up
 * through requestToStorePin.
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
            // Holds the typed PIN across recompositions so that the effect below can pass it on
            // after verification.
            var otp by remember { mutableStateOf("") }
            // This runs once each time the result changes, so recompositions while the result
            // stays Succeed or Failed do not repeat it. A null result, before the LiveData has a
            // value, falls to else.
            LaunchedEffect(verifyPinResult.value) {
                when (verifyPinResult.value) {
                    VerifyPinResult.Succeed -> {
                        // Passes the six digits that triggered verifyPin.
                        requestToStorePin(otp)
                    }

                    VerifyPinResult.Failed -> {
                        // Failed gets a generic toast, while Invalid is shown as inline text
                        // further down.
                        ToastManager.showToast(R.string.error_generic_message)
                    }

                    else -> {

                    }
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
            // The fragment drives this flag from isInputMode, so the PIN field appears only after
            // the biometric status check has succeeded.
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
                // The 40dp matches the 20dp horizontal padding on each side of the OTP view. On a
                // 360dp-wide screen: 360 - 40 = 320, (320 - 50) / 6 = 45dp. On a 430dp screen: 390
                // - 50 = 340, 340 / 6 ≈ 56.7dp, which is capped to 50dp.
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
                            // Verification starts only at exactly six characters; on every change
                            // resetVerifyPinResult is called first.
                            model.verifyPin(otp)
                        }
                    },
                    containerSize = cellSize,
                    password = true,
                )
                // Only Invalid shows this message under the field.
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
                // Runs the fragment's enable callback, which clears the settings flag and starts a
                // biometric status check.
                GradientButton(
                    text = stringResource(id = R.string.biometrics_enable_button_text),
                    modifier = Modifier
                        .padding(top = 20.dp, bottom = 20.dp)
                        .padding(horizontal = 20.dp),
                    height = GomoButtonHeight.MEDIUM,
                    onEnableClickListener
                )
                // Cancel calls the skip callback, which in the fragment navigates up.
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

        // Drawn after the column inside the Surface, so the loading screen covers the content
        // while isLoading is true.
        if (model.isLoading.observeAsState().value == true) {
            LoadingScreen()
        }
    }
}

@Preview
@Composable
private fun PreviewEnableBiometricScreen() {
    // The preview wraps an empty GomoTheme, so it shows no screen content.
    GomoTheme {
    }
}
