/*
 * Runs the email verification step. On creation it starts a countdown in SendEmailLinkViewModel,
 * and then it shows the Compose EmailVerificationScreen. Email-verification deep links from the
 * activity-scoped DeepLinkViewModel are passed to verifyEmail. The one-time verify result then
 * leads to the link result screen. A fragment result under UPDATE_EMAIL_OTP_RESULT leads to
 * NotMyEmailFragment, and back press clears the stored user preferences and re-checks the user
 * instead of popping.
 */
package ph.com.talribex.gomo.ui.verify_email

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.data.PreferenceDomainManager
import app.datetime.navigateSafelyToDirections
import app.datetime.observeEvent
import app.di.UserSession
import app.livedata.observeOneTimeEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.base.DeepLinkAction
import ph.com.talribex.gomo.ui.base.DeepLinkObject
import ph.com.talribex.gomo.ui.base.DeepLinkViewModel
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.sim.activation.EmailVerificationScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment

@AndroidEntryPoint
class SendEmailLinkFragment : HiltBaseFragment() {

    @Inject lateinit var preferenceDomainManager: PreferenceDomainManager

    /**
     * These activity-scoped view models are shared with the host activity and its other fragments,
     * so state and events survive this fragment's replacement.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    internal val sendEmailLinkViewModel: SendEmailLinkViewModel by viewModels()

    internal val updateEmailOtpViewModel: UpdateEmailOtpViewModel by viewModels()

    private val deepLinkViewModel: DeepLinkViewModel by activityViewModels()

    private val eventViewModel: EventViewModel by activityViewModels()

    /**
     * Returning true reports the press as handled, so nothing is popped here. Inside the coroutine
     * the preferences are cleared before checkUser runs.
     */
    override fun onBackPressed(): Boolean {
        lifecycleScope.launch {
            UserSession.clearUserPreferences(preferenceDomainManager)
            userViewModel.checkUser()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so the timer does not restart when only the
        // view is rebuilt after returning from the back stack.
        sendEmailLinkViewModel.startTimer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This runs on every view creation, so returning to this screen logs another page view.
        eventViewModel.sendPageViewEvent("email_verification_start")

        enableBackPressed()
        // When the fragment has no context, the view is null.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The screen calls the third argument with a challengeId, which becomes
                        // the navigation argument for the OTP screen.
                        EmailVerificationScreen(
                            sendEmailLinkViewModel,
                            updateEmailOtpViewModel,
                            { challengeId ->
                                findNavController().navigateSafelyToDirections(
                                    SendEmailLinkFragmentDirections.actionSendEmailLinkFragmentToUpdateEmailOtpFragment(challengeId)
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handler reports whether it consumed the deep link. observeEvent hands over the
        // event's content (a DeepLinkObject), not the EventWithResult its type names.
        deepLinkViewModel.handleDeepLink.observeEvent(viewLifecycleOwner) { event ->
            val deepLinkObject = event as Any as DeepLinkObject
            // Only EmailVerification actions count as consumed. Other actions return false so they
            // stay available to other handlers.
            when (val action = deepLinkObject.deepLinkAction) {
                is DeepLinkAction.EmailVerification -> {
                    sendEmailLinkViewModel.verifyEmail(action.email, action.challengeId, action.otpCode)
                    true
                }
                else -> false
            }
        }

        // Each result is delivered once and passed as a navigation argument, so a configuration
        // change does not navigate again.
        sendEmailLinkViewModel.emailVerifyResult.observeOneTimeEvent(viewLifecycleOwner) { result ->
            findNavController().navigateSafelyToDirections(
                SendEmailLinkFragmentDirections.actionSendEmailLinkFragmentToVerifyEmailLinkResultFragment(
                    result
                )
            )
        }

        // Navigate to NotMyEmailFragment
        setFragmentResultListener(UPDATE_EMAIL_OTP_RESULT) { _, _ ->
            findNavController().navigateSafelyToDirections(
                SendEmailLinkFragmentDirections.actionSendEmailLinkFragmentToNotMyEmailFragment()
            )
        }
    }

    companion object {
        val SEND_EMAIL_LINK_DEEPLINK: Uri = Uri.parse("https://links.example/send-email-link")
        /**
         * The result bundle is ignored; receiving any result under this key triggers the
         * navigation.
         */
        const val UPDATE_EMAIL_OTP_RESULT = "update_email_otp_result"
    }
}
