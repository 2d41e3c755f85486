/*
 * Runs the step where the user types a one-time code before an email change and reports success
 * back to the screen that opened it. onCreate copies the challenge id from the navigation
 * arguments into the view model, asks for the code and starts the resend countdown; onCreateView
 * logs a page view and returns a Compose view. The screen collects the view model's create and
 * verify states. A verify success posts an empty fragment result and navigates up, while a create
 * success resets that state and restarts the countdown.
 */
package ph.com.talribex.gomo.ui.verify_email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.UserSession
import dagger.hilt.android.AndroidEntryPoint
import app.data.PreferenceDomainManager
import javax.inject.Inject
import app.di.HiltBaseFragment
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoOtpView
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.error
import ph.com.talribex.gomo.ui.theme.typography

@AndroidEntryPoint
class UpdateEmailOtpFragment : HiltBaseFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager
    /**
     * Carries the challenge id; reading it throws if the argument was not supplied (see
     * UpdateEmailOtpFragmentArgs).
     */
    private val args: UpdateEmailOtpFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so its states and countdown are not shared with other screens.
     */
    private val updateEmailOtpViewModel: UpdateEmailOtpViewModel by viewModels()
    /**
     * Scoped to the activity, so analytics events go through one instance shared by all its
     * fragments.
     */
    private val eventViewModel: EventViewModel by activityViewModels()

    /**
     * Clears the countdown and both UI states, then navigates up itself.
     */
    override fun onBackPressed(): Boolean {
        updateEmailOtpViewModel.resetCountdownTime()
        updateEmailOtpViewModel.resetCreateOtpUiState()
        updateEmailOtpViewModel.resetVerifyOtpUiState()
        findNavController().navigateUp()
        return true
    }

    /**
     * Runs again whenever the fragment is recreated, so the code request and the countdown restart
     * then too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any verify call, because the screen passes viewModel.otpId to
        // verifyOtp.
        updateEmailOtpViewModel.otpId = args.challengeId
        updateEmailOtpViewModel.getOtpCode(args.challengeId)
        updateEmailOtpViewModel.startResendOtpCountdown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // Logs the page "otp_validation" with page_location "update_email" each time the view is
        // created.
        eventViewModel.sendPageViewEvent("otp_validation", "page_location" to "update_email")
        // Returns null when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                // Disposes the composition with the fragment's view, not with the fragment itself.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        UpdateEmailOtpVerifyScreen(
                            UserSession.user?.msisdn.orEmpty(),
                            updateEmailOtpViewModel,
                        ) {
                            // The bundle is empty; the listener learns only that verification
                            // succeeded, from the key.
                            setFragmentResult("update_email_otp_result", bundleOf())
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
    }
}

/**
 * The SMS code sent to the user's number before the email is changed: verifies on the sixth
 * digit; a new code can be asked for once the countdown has ended.
 */
@Composable
fun UpdateEmailOtpVerifyScreen(
    msisdn: String,
    viewModel: UpdateEmailOtpViewModel,
    onVerifySuccess: () -> Unit
) {
    // Kept across recompositions only; it is not saved, so it starts empty after a configuration
    // change.
    var otp by remember { mutableStateOf("") }
    val createOtpUiState by viewModel.createOtpUiState.collectAsState()
    val verifyOtpUiState by viewModel.verifyOtpUiState.collectAsState()

    // Keyed on the flag, so the callback fires when success becomes true, not on every
    // recomposition.
    LaunchedEffect(verifyOtpUiState.success) {
        if (verifyOtpUiState.success) onVerifySuccess()
    }
    // Resetting the create state sets success back to false, so the next successful resend can
    // trigger this effect again.
    LaunchedEffect(createOtpUiState.success) {
        if (createOtpUiState.success) {
            viewModel.resetCreateOtpUiState()
            viewModel.startResendOtpCountdown()
        }
    }

    GomoSurface(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(60.dp))
            Text(stringResource(R.string.sim_swap_verification_otp_label), style = typography.h2, textAlign = TextAlign.Center)
            Spacer(Modifier.height(10.dp))
            Text(stringResource(R.string.sim_swap_otp_send_the_registered) + "\n" + msisdn, style = typography.body1, textAlign = TextAlign.Center)
            Spacer(Modifier.height(30.dp))
            // Verification fires whenever the text reaches exactly six characters; deleting the
            // last digit and typing it again sends a second request.
            GomoOtpView(
                otpText = otp,
                onOtpTextChange = {
                    otp = it
                    if (it.length == 6) viewModel.verifyOtp(it, viewModel.otpId)
                },
                isError = verifyOtpUiState.error != null
            )
            // Stays visible until the verify state's error is cleared; typing here does not clear
            // it.
            if (verifyOtpUiState.error != null) {
                Text(stringResource(R.string.verify_otp_invalid), style = typography.body1.copy(color = error))
            }
            Spacer(Modifier.height(30.dp))
            // While resending is blocked, the label shows " (" + resendCountdown() + ")"; once
            // resending is allowed, only the label is shown.
            Text(
                text = stringResource(R.string.msisdn_otp_resend) +
                    if (viewModel.otpStatus.canResend()) "" else " (${viewModel.otpStatus.resendCountdown()})",
                style = typography.subtitle1.copy(color = auxiliarySeafoam800),
                modifier = Modifier.clickable {
                    // Taps are ignored while the countdown runs; a resend goes to the same msisdn
                    // shown above.
                    if (viewModel.otpStatus.canResend()) viewModel.createOtp(msisdn)
                }
            )
        }
        // Drawn after the column inside the surface, so it covers the form while either request is
        // loading.
        if (createOtpUiState.loading || verifyOtpUiState.loading) {
            LoadingScreen()
        }
    }
}
