/*
 * Reads the porting way passed in its arguments and at once forwards the user to either the pre
 * port-in introduction or the port-in status tracking screen. Both routes pass msisdn and
 * userIdentifier along. The toolbar is set up first, and then the when in onViewCreated picks the
 * destination.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.databinding.FragmentPortingWayBinding
import ph.com.talribex.gomo.ui.base.ToolbarLightFragment

@AndroidEntryPoint
class PortingWayFragment : ToolbarLightFragment<FragmentPortingWayBinding>(
    FragmentPortingWayBinding::inflate
) {
    /**
     * Resolved lazily on first access, by parsing the fragment's arguments bundle through
     * PortingWayFragmentArgs.fromBundle.
     */
    private val args by navArgs<PortingWayFragmentArgs>()

    private fun initToolbar() {
        // Assigned before the title and back listener are set, since those base-class calls take
        // no toolbar argument.
        toolbarLightBinding = binding.toolbar
        setToolbarTitle("")
        setToolbarBackListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        // Forwards straight to the screen picked by the porting way; other values stay here
        when (args.portingWay) {
            "port_in_application" -> {
                findNavController().navigateSafelyToDirections(
                    PortingWayFragmentDirections.actionPortingWayFragmentToPrePortInIntroductionFragment(
                        msisdn = args.msisdn,
                        userIdentifier = args.userIdentifier
                    )
                )
            }
            "check_port_in_status" -> {
                // The trailing false is positional after named arguments. Kotlin allows this only
                // while msisdn, userIdentifier and isLink stay the first three parameters,
                // in that order.
                findNavController().navigateSafelyToDirections(
                    PortingWayFragmentDirections.actionPortingWayFragmentToTrackPortInStatusFragment(
                        msisdn = args.msisdn,
                        userIdentifier = args.userIdentifier,
                        isLink = args.isLink,
                        false
                    )
                )
            }
        }
    }
}

/**
 * These values equal the string literals matched in onViewCreated, so a caller building the
 * arguments can use them for portingWay.
 */
const val CHECK_PORT_IN_STATUS = "check_port_in_status"
const val PORT_IN_APPLICATION = "port_in_application"
