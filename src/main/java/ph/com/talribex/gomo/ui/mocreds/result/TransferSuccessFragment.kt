/*
 * Shows the success screen for a created MoCreds order and sends the user back to the MoCreds home
 * afterwards. onCreateView reads the finished order from the activity-scoped MoCredsViewModel,
 * starts a ticket fetch for raffle offers, hides the bottom navigation and hosts
 * TransferSuccessScreen in a ComposeView. The screen shares three view models with other screens
 * and gets callbacks for going back, opening a voucher deep link and finishing the eye guide. The
 * hardware back press and the screen's back callback both go through backToMoCredHome, and
 * onDestroy clears the graph-scoped ticket data.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDeepLink
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.CreateOrderUiState
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.offers.domain.isDacRaffle

class TransferSuccessFragment : ComposeBaseFragment() {
    private val moCredsViewModel: MoCredsViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()
    /**
     * Scoped to the nav_cred graph, so ticket data outlives this fragment and is shared with the
     * rest of that graph.
     */
    private val myRaffleTicketsViewModel: MyRaffleTicketsViewModel by hiltNavGraphViewModels(R.id.nav_cred)

    /**
     * Sends every back press to backToMoCredHome and returns true.
     */
    override fun onBackPressed(): Boolean {
        backToMoCredHome()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order state must already be a CreateOrderUiState when the view is built, or this
        // cast throws. isRaffle is null when the summary or offer is missing, so only an explicit
        // true counts as a raffle.
        val orderSummary = (moCredsViewModel.createOrderState.value as CreateOrderUiState).orderSummary
        val isRaffle = orderSummary?.offer?.isDacRaffle
        if (isRaffle == true) {
            val orderId = (moCredsViewModel.createOrderState.value as CreateOrderUiState).orderSummary?.orderId
            // A null or empty order id skips the ticket fetch, and the screen then shows raffle
            // mode without requesting any tickets.
            if (!orderId.isNullOrEmpty()) {
                myRaffleTicketsViewModel.getOrderTicketsData(orderId)
            }
        }

        // A detached fragment builds no view, but the ticket fetch above has already started by
        // this point.
        val context = context ?: return null

        (activity as? MainActivity)?.setBottomNavVisible(false)

        val composeView = ComposeView(context)

        composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so flow collection
            // stops when the fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GomoTheme {
                    // The guide shows while confirmCurrentVersion is below 1. For example, 0 shows
                    // it and 1 hides it.
                    val shouldShowDacGuide = moCredsViewModel.dacGuideFlag.collectAsState()

                    TransferSuccessScreen(
                        moCredsViewModel = moCredsViewModel,
                        balancesViewModel = balancesViewModel,
                        myRaffleTicketsViewModel = myRaffleTicketsViewModel,
                        shouldShowEyeGuide = shouldShowDacGuide.value.confirmCurrentVersion < 1,
                        shouldShowRaffle = isRaffle == true,
                        onBackClickedListener = { backToMoCredHome() },
                        onViewVoucherClickedListener = {
                            val uri = Uri.parse("https://app.example/details/voucher?id=$it&needFetch=true")
                            findNavController().navigateSafelyToDeepLink(uri)
                        },
                        onEyeGuideFinished = { moCredsViewModel.updateConfirmResultSummaryGuideFlag() }
                    )
                }
            }
        }
        return composeView
    }

    /**
     * Passing false keeps mainFragment on the stack. If mainFragment is not on the stack, the pop
     * returns false and the fallback runs.
     */
    private fun backToMoCredHome() {
        // Fall back to the MoCreds tab when the main screen is not on the back stack.
        if (!findNavController().popBackStack(R.id.mainFragment, false)) {
            findNavController().popBackStack(R.id.moCredsFragment, false)
            (activity as? MainActivity)?.selectNavItem(R.id.nav_cred)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ticket view model outlives this fragment, so this order's tickets would otherwise
        // remain for the rest of the nav_cred graph.
        myRaffleTicketsViewModel.clearOrderTickets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableBackPressed()
    }
}
