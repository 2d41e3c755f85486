/*
 * Shows the port-in status tracking screen in Compose and fetches port-in info using the msisdn
 * and userIdentifier navigation arguments. The fetch runs once when the fragment is created and
 * again on each reload tap. The screen reads the fragment-scoped PortInInfoViewModel and the
 * activity-scoped UserViewModel. Its buttons reuse the back handler, and editing the reference
 * number opens start-porting with the edited value and the same arguments.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.datetime.navigateSafelyToDirections

import dagger.hilt.android.AndroidEntryPoint

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment

@AndroidEntryPoint
class TrackPortInStatusFragment : HiltBaseFragment() {
    private val args: TrackPortInStatusFragmentArgs by navArgs()
    private val portInStatusViewModel : PortInInfoViewModel by viewModels()
    /**
     * Scoped to the activity, so the status read in onBackPressed is the instance shared with
     * other fragments of that activity.
     */
    private val userViewModel : UserViewModel by activityViewModels()

    // Returns to a different destination depending on the user's status
    override fun onBackPressed(): Boolean {
        // Only an exact true goes to port_in_complete_fragment; false or a null value falls to
        // gomoHomeFragment.
        if (userViewModel.status.value == true)
            findNavController().popBackStack(R.id.port_in_complete_fragment, false)
        else
            findNavController().popBackStack(R.id.gomoHomeFragment, false)
        // Returns true in both branches, so the back press always counts as handled.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate rather than onCreateView, so recreating only the view does not
        // fetch again.
        portInStatusViewModel.requestPortInInfo(args.msisdn, args.userIdentifier)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        context?.let {
            return ComposeView(it).apply {
                // Disposes the composition when the fragment's view lifecycle is destroyed, not
                // when the ComposeView detaches.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        TrackInPortInStatusScreen(
                            userViewModel = userViewModel,
                            viewModel = portInStatusViewModel,
                            onClickButtons = { onBackPressed() },
                            onRefNoEdit = {
                                findNavController().navigateSafelyToDirections(
                                    TrackPortInStatusFragmentDirections.actionTrackPortInStatusFragmentToStartPorting(
                                        it, args.msisdn, args.userIdentifier
                                    )
                                )
                            },
                            onReloadClick = {
                               portInStatusViewModel.requestPortInInfo(args.msisdn, args.userIdentifier)
                            }
                        )
                    }
                }
            }
        }
        // Reached only when the fragment has no context, leaving it without a view.
        return null
    }
}
