package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navigation.navigateSafelyToDeepLink
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.verify_email.SendEmailLinkFragment
import app.di.UserSession
import app.di.HiltBaseFragment

class SCRRegistrationCompleteFragment : HiltBaseFragment() {

    private val args: SCRRegistrationCompleteFragmentArgs by navArgs()
    private val scrApiViewModel by viewModels<SCRApiViewModel>()
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; scrApiViewModel
     * is scoped to this fragment.
     */
    private val eventViewModel by activityViewModels<EventViewModel>()

    override fun onBackPressed(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // Logged on every onCreateView, so re-creating the view sends the page-view event again.
        eventViewModel.sendPageViewEvent("create_account_complete")
        // Returns null when the fragment has no context, so no view is created in that case.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        RegistrationCompleteScreen(
                            viewModel = scrApiViewModel,
                            completed = args.completed,
                            registrationNumber = args.registrationNumber,
                            onDoneClick = {
                                val currentUser = UserSession.user
                                if (currentUser != null && currentUser.isEmailVerified) {
                                    // Done leaves the flow only for a signed-in, email-verified
                                    // user; inclusive pop also removes signinFragment. Otherwise
                                    // it sends an email link and stays here.
                                    findNavController().popBackStack(R.id.signinFragment, true)
                                } else {
                                    scrApiViewModel.sendEmailLink()
                                }
                            },
                            fetchStatus = {
                                scrApiViewModel.getStatus()
                            },
                            onNavigateToVerifySelfRegistration = {
                                findNavController().navigateSafelyToDeepLink(
                                    SendEmailLinkFragment.SEND_EMAIL_LINK_DEEPLINK
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
