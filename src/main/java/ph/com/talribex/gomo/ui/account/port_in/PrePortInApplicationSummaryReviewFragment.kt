/*
 * Shows a Compose review screen for a port-in application whose summary arrives in the navigation
 * arguments, and turns each screen callback into a navigation step. A page view event is sent
 * whenever the view is created. Editing and going back both navigate up, the privacy link opens a
 * web view destination, and a successful eligibility check forwards its result to a confirmation
 * destination. The eligibility view model belongs to this fragment, while the event and user view
 * models are shared with the host activity.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import app.datetime.navigateSafelyToDirections

import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class PrePortInApplicationSummaryReviewFragment : HiltFragment() {

    /**
     * Scoped to this fragment, so its state lasts only as long as this fragment's entry and is not
     * shared with other screens.
     */
    private val portInEligibilityApplicationViewModel
            by viewModels<PortInEligibilityApplicationViewModel>()
    /**
     * Activity-scoped, so the same instance is shared with every other fragment of the host
     * activity.
     */
    private val eventViewModel by activityViewModels<EventViewModel>()
    private val userViewModel by activityViewModels<UserViewModel>()
    /**
     * Read lazily, and only inside setContent and the callbacks, by which time the fragment's
     * arguments are set.
     */
    private val args by navArgs<PrePortInApplicationSummaryReviewFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so coming back to this screen from the back stack sends the
        // event again.
        eventViewModel.sendPageViewEvent("port_in_application_review")

        // Without an attached context the method returns null and no view is shown.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Editing the application and the on-screen back button both pop one
                        // destination.
                        PrePortInApplicationSummaryReviewScreen(
                            userViewModel = userViewModel,
                            portInEligibilityApplicationViewModel = portInEligibilityApplicationViewModel,
                            portInSummary = args.portInSummary,
                            onApplicationEditClick = {
                                findNavController().navigateUp()
                            },
                            onBackClick = {
                                findNavController().navigateUp()
                            },
                            onPrivacyClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    PrePortInApplicationSummaryReviewFragmentDirections
                                        .actionGlobalWebViewFragment(
                                            title = "Privacy Policy",
                                            url = "https://www.carrier.example/privacy?apptype=mobile"
                                        )
                                )
                            },
                            onPortInEligibilityApplicationCheckSuccessfulListener = { submitRequestResult ->
                                val directions = when(args.from) {
                                    // Only from equal to 0 takes this action; any other value,
                                    // such as 1, takes the second action, and both pass the same
                                    // submitRequestResult.
                                    0 -> PrePortInApplicationSummaryReviewFragmentDirections
                                        .actionPrePortInApplicationSummaryReviewFragmentToFillApplicationConfirmFragment(
                                            prePortInStatusResult = submitRequestResult
                                        )
                                    else -> PrePortInApplicationSummaryReviewFragmentDirections
                                        .actionApplicationSummaryReviewFragmentToFillApplicationConfirmFragment(
                                            prePortInStatusResult = submitRequestResult
                                        )
                                }
                                findNavController().navigateSafelyToDirections(directions)
                            }
                        )
                    }
                }
            }
        }
    }
}
