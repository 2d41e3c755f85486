package ph.com.talribex.gomo.ui.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class GuestExploreFragment : HiltFragment() {

    /**
     * This is scoped to the activity, so it shares config state with other fragments in the same
     * activity instead of loading its own copy.
     */
    private val configViewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the fragment has no context yet, this returns null and no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        GuestExploreScreen(
                            onBackClicked = { findNavController().navigateUp() },
                            onLoginClicked = {
                                navigateSafelyToDirections(
                                    findNavController(),
                                    GuestExploreFragmentDirections.actionGuestExploreFragmentToNavMsisdnVerification(
                                        OtpVerificationWay.TRACK_PORT_IN
                                    )
                                )
                            },
                            onGotoGOMOClicked = {
                                navigateSafelyToDirections(
                                    findNavController(),
                                    if (configViewModel.configUiState.value.maintenance.isDacInMaintenance) {
                                        // The maintenance flag is read when the button is clicked,
                                        // not when the screen is composed, so the state current at
                                        // that moment picks the destination.
                                        GuestExploreFragmentDirections.actionGlobalAppMaintenanceFragment(
                                            false
                                        )
                                    } else {
                                        GuestExploreFragmentDirections.actionGuestExploreFragmentToGuestDACFragment()
                                    }
                                )
                            },
                            onHelpCenterClicked = {
                                navigateSafelyToDirections(
                                    findNavController(),
                                    GuestExploreFragmentDirections.actionGlobalWebViewFragment(
                                        "Help Center",
                                        "https://www.help.example/faq?apptype=mobile"
                                    )
                                )
                            },
                            onAboutClicked = {
                                navigateSafelyToDirections(
                                    findNavController(),
                                    GuestExploreFragmentDirections.actionGuestExploreFragmentToAbout()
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

        // The port-in flow returns its result under this key, and the key must match on both
        // sides. Missing "msisdn" or "challenge_id" values are passed on as empty strings rather
        // than aborting the navigation.
        setFragmentResultListener("result_from_track_port_in") { _, bundle ->
            navigateSafelyToDirections(
                this.findNavController(),
                GuestExploreFragmentDirections.actionGuestExploreFragmentToTrackPortInStatusFragment(
                    bundle.getString("msisdn") ?: "",
                    bundle.getString("challenge_id") ?: "",
                    false,
                    true
                ))
        }
    }
}
