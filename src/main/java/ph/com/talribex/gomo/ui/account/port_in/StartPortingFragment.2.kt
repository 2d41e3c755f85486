package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

/**
 * Hilt injects this fragment's dependencies when it attaches, which is why it extends the Hilt_
 * base class.
 */
@AndroidEntryPoint
class StartPortingFragment : HiltFragment() {

    /**
     * The args are read lazily from the fragment arguments, so a missing or null key throws on
     * first use, not at creation.
     */
    private val args: StartPortingFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the view model outlives configuration changes but not the
     * fragment itself.
     */
    private val portInStatusViewModel: PortInInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let {
        ComposeView(it).apply {
            setContent {
                GomoTheme {
                    // Review passes on msisdn and userIdentifier from the incoming args along with
                    // the screen's portInInfo; portInCode is not forwarded.
                    StartPortingScreen(
                        portInCode = args.portInCode,
                        msisdn = args.msisdn,
                        userIdentifier = args.userIdentifier,
                        portInInfoViewModel = portInStatusViewModel,
                        onGoBack = {
                            findNavController().navigateUp()
                        },
                        onReview = { portInInfo ->
                            findNavController().navigateSafelyToDirections(
                                StartPortingFragmentDirections.actionStartPortingFragmentToPortingApplicationSummaryReviewFragment(
                                    portInInfo = portInInfo,
                                    msisdn = args.msisdn,
                                    userIdentifier = args.userIdentifier
                                )
                            )
                        }
                    )
                }
            }
        }
    }

}
