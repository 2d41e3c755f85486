/*
 * Shows the outcome of a port-in application as a Compose screen inside a fragment. The result
 * arrives as a navigation argument and is passed to FillApplicationConfirmScreen. That screen
 * routes the buttons of the shared port-in content to four fragment callbacks. They open the offer
 * list, step back, or pop to the shop screen. Closing also clears the SIM flow in the graph-scoped
 * view model, and "do it later" also posts a fragment result under a fixed key.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.ui.account.port_in.PrePortInFillApplicationConfirmConstraintContent
import ph.com.talribex.gomo.ui.account.port_in.PrePortInStatusResult

@AndroidEntryPoint
class FillApplicationConfirmFragment : HiltBaseFragment() {

    /**
     * Carries prePortInStatusResult, which is read whenever the content is composed.
     */
    private val args: FillApplicationConfirmFragmentArgs by navArgs()

    override fun onBackPressed(): Boolean = true

    /**
     * Scoped to nav_sim_shop, so it is shared with the other screens in that graph and lives
     * only while the graph is on the back stack.
     */
    private val simShopViewModel: ShopViewModel by hiltNavGraphViewModels(R.id.nav_sim_shop)

    /**
     * Activity-scoped, so this fragment shares its EventViewModel instance with the host
     * activity's other activityViewModels callers.
     */
    private val eventViewModel: EventViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        enableBackPressed()
        // Runs on every view creation, so coming back to this screen from the back stack logs the
        // page view again.
        eventViewModel.sendPageViewEvent("port_in_request_processing")
        // Without an attached context this returns null and no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Both shop exits call popBackStack with inclusive false, which leaves
                        // shopFragment on top instead of removing it. Only the close path calls
                        // clearSimFlow, so "do it later" keeps the ShopViewModel state. Its result
                        // bundle is empty, so listeners get only the key as a signal.
                        FillApplicationConfirmScreen(
                            portInResult = args.prePortInStatusResult,
                            onLoadOffersClick = {
                                findNavController().navigateSafelyToDirections(FillApplicationConfirmFragmentDirections.actionFillApplicationConfirmFragmentToOfferListFragment())
                            },
                            onCloseClicked = {
                                simShopViewModel.clearSimFlow()
                                findNavController().popBackStack(R.id.shopFragment, false)
                            },
                            onRetryClicked = { findNavController().navigateUp() },
                            onDoItLaterClicked = {
                                findNavController().popBackStack(R.id.shopFragment, false)
                                setFragmentResult("result_from_port_in_redirect", bundleOf())
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The port-in application's outcome for a SIM buyer: on success go on to the SIM offers, on an
 * ongoing application check its status ("do it later"), on failure try again.
 */
@Composable
fun FillApplicationConfirmScreen(
    portInResult: PrePortInStatusResult,
    onLoadOffersClick: () -> Unit = {},
    onCloseClicked: () -> Unit = {},
    onRetryClicked: () -> Unit = {},
    onDoItLaterClicked: () -> Unit = {}
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
            // The back button depends on the outcome. For PortInSuccess it opens the offer list,
            // and for any other result it closes back to the shop. Passing this as scope lets the
            // shared content lay out its views inside this ConstraintLayout.
            PrePortInFillApplicationConfirmConstraintContent(
                scope = this,
                onHelpersChanged = {},
                prePortInStatusResult = portInResult,
                onCheckPortInStatusListener = onDoItLaterClicked,
                onBackClickListener = if (portInResult is PrePortInStatusResult.PortInSuccess) onLoadOffersClick else onCloseClicked,
                onTryAgainClickListener = onRetryClicked
            )
        }
    }
}
