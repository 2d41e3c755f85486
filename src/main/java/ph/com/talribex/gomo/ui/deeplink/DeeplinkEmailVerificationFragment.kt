/*
 * Shows a loading screen while it checks an email address, using the email, challenge ID and OTP
 * code from the fragment arguments, then opens the result screen. onCreate starts the check once
 * through the fragment-scoped SendEmailLinkViewModel. onCreateView builds a Compose screen with a
 * back button and a spinner. onViewCreated watches emailVerifyResult and passes the result to the
 * next screen through the generated directions.
 */
package ph.com.talribex.gomo.ui.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections
import app.di.HiltBaseFragment
import app.livedata.observeOneTimeEvent
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.verify_email.SendEmailLinkViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Opened by the emailed verification link (email, otpCode, challengeId): verifies the email while
 * the loading screen shows, then goes to the result.
 */
@AndroidEntryPoint
class DeeplinkEmailVerificationFragment : HiltBaseFragment() {

    /**
     * The view model is scoped to this fragment, so one in-flight check and its result outlive
     * configuration changes of the fragment.
     */
    private val sendEmailLinkViewModel: SendEmailLinkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation has a null saved state, so the check is not started again when
        // the fragment is recreated.
        if (savedInstanceState == null) {
            val args = requireArguments()
            // Any missing argument becomes an empty string. Arguments are read by key, so the
            // order email, challengeId, otpCode here only has to match verifyEmail's parameters.
            sendEmailLinkViewModel.verifyEmail(
                args.getString("email", ""),
                args.getString("challengeId", ""),
                args.getString("otpCode", "")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            GomoTheme {
                // The toolbar's left icon pops this destination off the back stack.
                DeeplinkEmailVerificationScreen { findNavController().navigateUp() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the fragment's view rather than
        // the fragment. A result that arrives leads to exactly one navigate call with that result.
        sendEmailLinkViewModel.emailVerifyResult.observeOneTimeEvent(viewLifecycleOwner) { result ->
            findNavController().navigateSafelyToDirections(
                DeeplinkEmailVerificationFragmentDirections
                    .ActionDeeplinkEmailVerificationFragment2ToDeeplinkEmailVerificationResultFragment(result)
            )
        }
    }
}

/**
 * Only a toolbar and a loading indicator are shown. The screen stays until the result observer
 * navigates away or the user goes back.
 */
@Composable
fun DeeplinkEmailVerificationScreen(onBackClickListener: () -> Unit = {}) {
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            GoMoToolbar(title = "Email Verification", onLeftIconClickListener = onBackClickListener)
            LoadingScreen()
        }
    }
}

/**
 * Previews the screen with the default no-op back handler.
 */
@Preview
@Composable
private fun PreviewDeeplinkEmailVerificationScreen() {
    GomoTheme {
        DeeplinkEmailVerificationScreen()
    }
}
