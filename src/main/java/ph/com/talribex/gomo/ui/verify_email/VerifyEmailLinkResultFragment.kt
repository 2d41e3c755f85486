/*
 * Shows the outcome of an email verification link as a Compose screen and decides where the user
 * goes next. The result comes from the navigation arguments. The screen's button and the back key
 * both run onBackPressed, which clears the session and re-checks the user on a successful or
 * already-verified result, and sends an expired or failed result to the send-email-link screen.
 */
package ph.com.talribex.gomo.ui.verify_email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.HiltBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.data.PreferenceDomainManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.deeplink.EmailVerificationResultScreen
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.sim.activation.EmailVerifyResult
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.UserSession

@AndroidEntryPoint
class VerifyEmailLinkResultFragment : HiltBaseFragment() {

    private val args: VerifyEmailLinkResultFragmentArgs by navArgs()

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    private val userViewModel: UserViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()
    override fun onBackPressed(): Boolean {
        when (args.emailVerifyResult) {
            is EmailVerifyResult.Successful,
            is EmailVerifyResult.AlreadyVerified -> {
                // The session is cleared before checkUser runs in the same coroutine, so the check
                // runs after the clear.
                lifecycleScope.launch {
                    UserSession.clear(preferenceDomainManager)
                    userViewModel.checkUser()
                }
            }

            is EmailVerifyResult.Expired, is EmailVerifyResult.Failed -> {
                // An expired or failed link leads to the screen for sending a new link.
                findNavController().navigateSafelyToDirections(
                    VerifyEmailLinkResultFragmentDirections.actionVerifyEmailLinkResultFragmentToSendEmailLinkFragment()
                )
            }

            else -> Unit
        }
        // Returns true for every result, including the branch that does nothing.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        if (args.emailVerifyResult is EmailVerifyResult.Successful) {
            // A page view is sent only for a successful result, not for an already-verified one.
            eventViewModel.sendPageViewEvent("email_verification_complete")
        }
        // With no attached context, no view is returned.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The button calls onBackPressed, so pressing it and pressing back give
                        // the same navigation.
                        EmailVerificationResultScreen(args.emailVerifyResult,
                            onButtonAction = {
                                onBackPressed()
                            })
                    }
                }
            }
        }
    }

}
