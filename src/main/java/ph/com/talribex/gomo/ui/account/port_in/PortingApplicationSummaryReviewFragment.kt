/*
 * Hosts the Compose porting application summary review screen, giving it a fragment-scoped view
 * model and the navigation arguments. It turns the screen's two callbacks into navigation: forward
 * to the porting status fragment, or back up the stack.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import app.datetime.navigateSafelyToDirections

import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class PortingApplicationSummaryReviewFragment : HiltFragment() {
    private val initiatePortingViewModel by viewModels<InitiatePortingViewModel>()
    private val args: PortingApplicationSummaryReviewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let {
        ComposeView(it).apply {
            setContent {
                GomoTheme {
                    PortingApplicationSummaryReviewScreen(initiatePortingViewModel,
                        args.portInInfo,
                        args.msisdn,
                        {
                            // Here it is the callback's own parameter, not the Context from the
                            // outer let. It becomes the status destination's second argument, next
                            // to the same MSISDN.
                            findNavController().navigateSafelyToDirections(
                                PortingApplicationSummaryReviewFragmentDirections.actionPortingApplicationSummaryReviewFragmentToPortingStatusFragment(
                                    args.msisdn,
                                    it
                                )
                            )
                        },
                        {
                            findNavController().navigateUp()
                        })
                }
            }
        }
    }
}
