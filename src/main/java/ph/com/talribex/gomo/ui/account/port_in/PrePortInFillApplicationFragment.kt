/*
 * Hosts a Compose port-in application form inside a fragment and routes its callbacks to
 * navigation and bottom sheets. Navigation args supply the mobile number, the user identifier and
 * a `from` value. The mobile number is pushed into the form's view model at creation. A page-view
 * event is sent whenever the view is built. On submit, the screen's summary goes to the summary
 * review screen with the user identifier attached.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.sim.fill_application_form.BottomChooseBirthdayFragment
import ph.com.talribex.gomo.ui.sim.fill_application_form.BottomChooseGenderFragment
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class PrePortInFillApplicationFragment : HiltFragment() {

    private val args : PrePortInFillApplicationFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the form state survives configuration changes but not leaving
     * the fragment.
     */
    private val viewModel : FillApplicationInfoViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so the same instance is shared with any other fragment of
     * that activity.
     */
    private val eventViewModel : EventViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every `onCreate`, including recreation, so the retained view model's number is
        // set again from the args each time.
        viewModel.updateMobileNumber(args.msisdn)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fires on each view creation, including a return from the back stack, not just the first
        // visit.
        eventViewModel.sendPageViewEvent("port_in_application_start")
        // With no attached context this returns null and no view is shown.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // On submit, `from == 0` uses the first action and always passes 0. Any
                        // other value, for example 2, uses the second action and forwards that 2.
                        // In both cases the summary is copied with `userIdentify` replaced by
                        // `args.userIdentifier`. The birthday and gender pickers are shown on
                        // `childFragmentManager` under fixed tags.
                        PrePortInFillApplicationFormScreen(
                            viewModel = viewModel,
                            onSubmitClickListener = { portInSummary ->
                                if (args.from == 0) findNavController().navigateSafelyToDirections(
                                    PrePortInFillApplicationFragmentDirections.
                                    actionPrePortInFillApplicationFragmentToPrePortInApplicationSummaryReviewFragment(
                                        portInSummary.copy(
                                            userIdentify = args.userIdentifier
                                        ),
                                        from = 0
                                    )
                                ) else findNavController().navigateSafelyToDirections(
                                    PrePortInFillApplicationFragmentDirections.
                                    actionFillApplicationFragmentToPrePortInApplicationSummaryReviewFragment(
                                        portInSummary.copy(
                                            userIdentify = args.userIdentifier
                                        ),
                                        from = args.from
                                    )
                                )
                            },
                            onBackListener = {
                                findNavController().navigateUp()
                            },
                            onBirthdayClickListener = {
                                BottomChooseBirthdayFragment().show(
                                    childFragmentManager,
                                    "bottomBirthday"
                                )
                            },
                            onGenderClickListener = {
                                BottomChooseGenderFragment().show(
                                    childFragmentManager,
                                    "bottomGender"
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
